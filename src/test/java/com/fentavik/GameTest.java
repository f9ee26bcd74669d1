/*
 * Robolectric helpers shared with BillingTest, plus tests of start-up, activity results, prices,
 * an unknown SIM and the network check. launch sets the shadow SIM code before building qhta2
 * because payment code reads it through Base.android_operator. idle drains the main looper so that
 * queued dialogs and callbacks have run before assertions read ShadowLog, ShadowToast or the
 * latest ShadowAlertDialog.
 */
package com.fentavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fentavik.xianyugame.qht2.yyh.qhta2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	// starts the app from its launcher intent on a SIM of the given carrier
	static qhta2 launch(String simOperator) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start and resume, so Fiap's Create, Start and Resume have all run
		// when this returns.
		return Robolectric.buildActivity(qhta2.class, intent).setup().get();
	}

	static void idle() {
		// Runs everything queued on the main thread, so tests call it before reading dialogs and
		// logs the payment path may have posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String msg) {
		// Needs an exact match of the whole message, so a message that merely contains msg does
		// not count.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	static String dialogMessage() {
		// Fails if no dialog has been shown yet, because there is then no latest dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startInitialisesMobileBilling() {
		launch("46000");
		// The Purchase stub answers init at once with INIT_OK, and Fiap shows this toast for it.
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activityResultReachesFiap() {
		// Request code 7, result 1 and no data must make Fiap log exactly this text.
		shadowOf(launch("46000")).callOnActivityResult(7, 1, null);
		assertTrue(logged(Fiap.TAG, "onActivityResult(7,1,null"));
	}

	@Test
	public void priceOfItem() {
		launch("46000");
		assertEquals("¥15", qhta2.iap.android_price(1));
	}

	@Test
	public void payWithoutKnownSimShowsDialog() {
		// An empty code matches no list in Base, so android_operator gives 0 and payment stops at
		// a dialog with nothing delivered.
		launch("");
		qhta2.iap.android_pay(1);
		idle();
		assertEquals("无法识别SIM卡，请确认SIM卡正常后再支付，谢谢！", dialogMessage());
		assertTrue(ShadowLog.getLogsForTag("Layer").isEmpty());
	}

	@Test
	public void internetCheck() {
		qhta2 activity = launch("46000");
		// The default shadow network is connected. A disconnected network and then no network at
		// all must both give false.
		assertTrue(qhta2.iap.judje_internet());
		ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
		shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertFalse(qhta2.iap.judje_internet());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(qhta2.iap.judje_internet());
		// Only the latest dialog is checked. Its positive button must start the Wi-Fi settings
		// screen.
		idle();
		assertEquals("检查不到网络", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}
}
