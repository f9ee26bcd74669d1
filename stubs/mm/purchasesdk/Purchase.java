// Stand-in for China Mobile's MM billing SDK, which no registry serves.
// It reaches no billing service: init succeeds, every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int BILLING_UNAVAILABLE = 401;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, int count, String data,
			boolean needThreadCallback, OnPurchaseListener listener) {
		Log.i("Purchase", "order " + payCode + " x" + count);
		listener.onBillingFinish(BILLING_UNAVAILABLE, new HashMap<String, String>());
	}

	public static String getReason(int code) {
		return code == BILLING_UNAVAILABLE ? "计费服务不可用" : "未知结果 " + code;
	}
}
