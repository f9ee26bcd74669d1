/*
 * Robolectric tests that buy items through qhta2.iap on each operator's SIM code, against billing
 * stubs that never charge. An item counts as delivered only if Layer logged it with state 0 and an
 * iap monitor event followed. Failed or cancelled payments must leave the Layer log empty. The
 * launch, idle and log helpers come from GameTest. PaidEgamePay replaces EgamePay so that a
 * payment answers success or cancel.
 */
package com.fentavik;

import static com.fentavik.GameTest.*;
import static org.junit.Assert.*;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.fentavik.xianyugame.qht2.yyh.qhta2;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	// test-only: the Telecom SDK answers paid, or cancelled
	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		/**
		 * Starts false, so pay reports success until a test sets this.
		 */
		static boolean cancel;

		@Implementation
		public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			if (cancel)
				listener.payCancel(params);
			else
				listener.paySuccess(params);
		}
	}

	/**
	 * Both logs must exist: Layer.pay(item, 0) and Base.mnitor_game("iap", monitorName).
	 */
	static void assertDelivered(int item, String monitorName) {
		assertTrue(logged("Layer", "pay item " + item + " state 0"));
		assertTrue(logged("mnitor_game", "iap:" + monitorName));
	}

	@Test
	public void mobile() {
		// This code is in Base's first list, so android_operator gives 1 and the order reaches the
		// Purchase stub, which logs it.
		launch("46000");
		qhta2.iap.android_pay(2);
		idle();
		assertTrue(logged("Purchase", "order 30000871848909 x1"));
		assertTrue(logged("MainActivity", "订购结果：计费服务不可用"));
		// The stub answered 401, so nothing may reach the game.
		assertTrue(ShadowLog.getLogsForTag("Layer").isEmpty());

		// Calling the listener directly with code 102 must deliver item 2. Later, code 242 must
		// deliver item 4.
		qhta2.iap.onBillingFinish(102, new HashMap<String, String>());
		idle();
		assertDelivered(2, "15Ycoin");
		qhta2.iap.android_pay(4);
		idle();
		qhta2.iap.onBillingFinish(242, new HashMap<String, String>());
		assertTrue(logged("Layer", "pay item 4 state 0"));
	}

	@Test
	public void telecom() {
		launch("46003");
		qhta2.iap.android_pay(5);
		idle();
		assertTrue(logged("EgamePay", "pay {toolsDesc=无限步数礼包, toolsAlias=TOOL20}"));
		// The EgamePay stub fails every payment with -1, and that number appears as the error code
		// in the dialog.
		assertEquals("道具无限步数礼包支付失败：错误代码：-1！", dialogMessage());
		assertTrue(ShadowLog.getLogsForTag("Layer").isEmpty());
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void telecomPaid() {
		launch("46003");
		qhta2.iap.android_pay(5);
		idle();
		assertEquals("道具无限步数礼包支付成功！", dialogMessage());
		assertDelivered(5, "limitStepGift");

		// From here the shadow cancels, so item 1 must end in a cancel dialog instead.
		PaidEgamePay.cancel = true;
		qhta2.iap.android_pay(1);
		idle();
		assertEquals("道具5元猫币包支付已取消！", dialogMessage());
	}

	@Test
	public void unicom() {
		launch("46001");
		qhta2.iap.android_pay(3);
		idle();
		assertTrue(logged("Utils", "pay 005"));
		assertTrue(logged("Utils.FAILED", "支付失败！"));
		assertTrue(ShadowLog.getLogsForTag("Layer").isEmpty());

		// PayResultListener is an inner class of Fiap, so it is built from the qhta2.iap instance.
		// Flag 3 gives only a toast, while flag 1 gives a dialog and delivers item 3.
		qhta2.iap.new PayResultListener().PayResult("005", 3, 0, null);
		assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
		qhta2.iap.new PayResultListener().PayResult("005", 1, 0, null);
		idle();
		assertEquals("30元猫币包购买成功！", dialogMessage());
		assertDelivered(3, "30Ycoin");
	}
}
