/*
 * Static helpers that read the SIM operator and network state and log game events.
 * android_operator reads through the Activity in mActivity, so it works only after qhta2.onCreate
 * has stored one. is_can_internet takes its own Context instead.
 */
package com.fentavik;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Arrays;

public class Base {
	/**
	 * Assigned in qhta2.onCreate and null before that, so an earlier call to android_operator
	 * throws a NullPointerException.
	 */
	public static Activity mActivity;

	// 1 China Mobile, 2 China Telecom, 3 China Unicom, 0 no SIM recognised
	static int android_operator() {
		TelephonyManager tm = (TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm.getSimOperator();
		// Any code in none of the three lists falls through to 0. An example is the empty string
		// GameTest sets for a phone with no recognised SIM.
		if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(op))
			return 1;
		if (Arrays.asList("46003", "46005", "46011").contains(op))
			return 2;
		if (Arrays.asList("46001", "46006", "46009").contains(op))
			return 3;
		return 0;
	}

	static boolean is_can_internet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Both a missing active network (null) and one that exists but is not connected give
		// false.
		return info != null && info.isConnected();
	}

	static void mnitor_game(String event, String value) {
		// Logs "event:value" under tag mnitor_game, for example "iap:30Ycoin", which is the exact
		// form BillingTest matches.
		Log.i("mnitor_game", event + ":" + value);
	}
}
