// Stand-in for China Telecom's Egame billing SDK, which no registry serves.
// It reaches no billing service: every payment fails, unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int BILLING_UNAVAILABLE = -1;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params,
			EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		listener.payFailed(params, BILLING_UNAVAILABLE);
	}
}
