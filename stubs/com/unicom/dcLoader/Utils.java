// Stand-in for China Unicom's billing SDK, which no registry serves.
// It reaches no billing service: every payment fails (flag 2), unpaid.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	public static final int FAILED = 2;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode,
			UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + payCode);
		listener.PayResult(payCode, FAILED, 0, "计费服务不可用");
	}
}
