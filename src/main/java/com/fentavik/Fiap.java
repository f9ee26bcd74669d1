/*
 * Routes in-app purchases to one of three billing SDKs, chosen by the number that
 * Base.android_operator returns: 1 uses Purchase, 2 uses EgamePay, 3 uses Utils, and any other
 * value shows a SIM warning. Create stores that choice and posts message 1 to start the SDK.
 * android_pay records the item index and posts message 2 to place the order. Every success path
 * posts message 4, which credits the item through Layer.pay and Base.mnitor_game. All dialogs,
 * toasts and SDK calls run in iapHandler, and every asynchronous result callback reads the shared
 * item index.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.fentavik.xianyugame.qht2.yyh.qhta2;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class Fiap implements qhta2.LifeCycle, OnPurchaseListener {
	/**
	 * Passed to Purchase.setAppInfo when message 1 starts the Purchase SDK.
	 */
	public static String APPID = "YOUR_MM_APP_ID";

	public static String APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * The three pay_code arrays, _monitorPro and _products_all are parallel: position INDEX in
	 * each names the same item, so all five must keep the same length and order.
	 */
	public static String[] pay_code_mm = new String[] { "30000871848903",
			"30000871848909", "30000871848905", "30000871848917",
			"30000871848920", "30000871848919" };
	public static String[] pay_code_lt = new String[] { "003", "013", "005",
			"017", "020", "019" };
	public static String[] pay_code_dx = new String[] { "5085116", "5124412",
			"5124411", "5146454", "TOOL20", "5146456" };
	/**
	 * Created only when message 1 runs with opInt 1; messages 2 and 3 use it, which relies on that
	 * having happened first.
	 */
	private ProgressDialog initDialog;

	/**
	 * Zero-based item position, set by android_pay and read later by the handler and by every
	 * purchase callback; a result is credited to whatever INDEX holds when its callback runs.
	 */
	private int INDEX;

	private boolean is_can_iab = false;
	/**
	 * Set only by onInitFinish; until then message 2 re-runs Purchase.init instead of placing an
	 * order.
	 */
	private boolean isInitFinish = false;
	private String[] _monitorPro = new String[] { "5Ycoin", "15Ycoin",
			"30Ycoin", "Bigbox1", "limitStepGift", "gift4" };
	public boolean used = false;
	private String[] _products_all = new String[] { "5元猫币包", "15元猫币包",
			"30元猫币包", "道具大宝箱", "无限步数礼包", "畅游礼包" };
	private boolean isNextTrue = false;

	/**
	 * Built with the default constructor, so it is bound to the looper of the thread that creates
	 * Fiap, and everything posted here runs on that thread in post order.
	 */
	public Handler iapHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 0, posted by judje_internet, offers to open the Wi-Fi settings screen
			// through its intent action.
			case 0:

				new AlertDialog.Builder(Base.mActivity)
						.setTitle("提示")
						.setMessage("检查不到网络")
						.setPositiveButton("设置",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent wifiSettingsIntent = new Intent(
												"android.settings.WIFI_SETTINGS");
										Base.mActivity
												.startActivity(wifiSettingsIntent);
									}
								})
						.setNegativeButton("取消", null).create().show();
				break;
			// Message 1, posted once by Create, starts the SDK that matches opInt; opInt 3 needs
			// no start here, and other values do nothing.
			case 1:
				if (opInt == 1) {
					initDialog = new ProgressDialog(Base.mActivity);
					initDialog.setTitle("支付初始化中，请待初始化成功后再试！");

					try {
						purchase = Purchase.getInstance();
						Log.e("initMMSDK", "INIT...");
						purchase.setAppInfo(APPID, APPKEY);
						Log.e("initMMSDK", "appid:" + APPID);
						purchase.init(Base.mActivity, Fiap.this);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (opInt == 2) {

					EgamePay.init(Base.mActivity);

				}

				break;

			case 2:

				// Message 2, posted by payLogic, places the order for INDEX through the SDK chosen
				// by opInt.
				if (opInt == 1) {

					// If Purchase has not reported init yet, no order is placed: init is retried
					// and the progress dialog asks the user to try again later.
					if (!isInitFinish) {
						try {

							purchase.init(Base.mActivity, Fiap.this);
							initDialog.show();

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {

						// Orders quantity 1 of the item; the result arrives in onBillingFinish.
						purchase.order(Base.mActivity, pay_code_mm[INDEX], 1,
								"0", false, Fiap.this);
					}

				} else if (opInt == 2) {

					// EgamePay takes the item alias and description in a map; for example,
					// android_pay(3) sends pay_code_dx[2] and the 30元 pack description.
					HashMap<String, String> params = new HashMap<String, String>();
					// 计费点
					params.put("toolsAlias", pay_code_dx[INDEX]);
					// 道具描述
					params.put("toolsDesc", _products_all[INDEX]);

					Pay(params);
				} else if (opInt == 3) {
					Log.e("and__pay", "_skus[INDEX]:" + pay_code_lt[INDEX]);
					Utils.getInstances().pay(Base.mActivity,
							pay_code_lt[INDEX], new PayResultListener());
				} else {
					showMessage("提示", "无法识别SIM卡，请确认SIM卡正常后再支付，谢谢！");
				}
				break;
			// Message 3, posted by onInitFinish, closes the init dialog if it is still open and
			// confirms success.
			case 3:

				if (initDialog.isShowing()) {
					initDialog.cancel();
				}

				Toast.makeText(Base.mActivity, "初始化成功", Toast.LENGTH_SHORT)
						.show();
				break;

			// Message 4, posted by every success path, converts back to the one-based id, so INDEX
			// 2 gives Layer.pay(3, 0), then reports the matching _monitorPro name.
			case 4:

				Log.e("pay Index:" + INDEX, "iNDEX IS: " + INDEX);
				Layer.pay(INDEX + 1, 0);

				Base.mnitor_game("iap", _monitorPro[INDEX]);

				break;
			}
		}
	};
	int opInt;
	public Purchase purchase;
	ArrayList<String> sku_list;
	ArrayList<String> price_list;

	@Override
	public void Create() {
		Log.e("create", "create");
		sku_list = new ArrayList<String>();
		price_list = new ArrayList<String>();
		// opInt decides every later branch in the handler, so Create must run before android_pay.
		opInt = Base.android_operator();

		iapHandler.sendEmptyMessage(1);

	}

	/**
	 * Returns the display price for a zero-based gid, for example gid 3 gives ¥12; the six prices
	 * are appended on each call and read from the front, so gid must be 0 to 5 on the first call.
	 */
	public String android_price(int gid) {
		Log.e("getPrice", "gid:" + gid);
		price_list.add("¥5");
		price_list.add("¥15");
		price_list.add("¥30");
		price_list.add("¥12");
		price_list.add("¥29");
		price_list.add("¥8");

		Log.e("price_list.get(index)", price_list.get(gid));

		return price_list.get(gid);
	}

	/**
	 * Sends an EgamePay order; success posts message 4 to credit INDEX, while failure and cancel
	 * only show a dialog with the item description and, on failure, the error code.
	 */
	public void Pay(HashMap<String, String> params) {

		EgamePay.pay(Base.mActivity, params, new EgamePayListener() {
			public void paySuccess(Map<String, String> params) {
				iapHandler.sendEmptyMessage(4);
				Log.e("paySuccess", "道具" + params.get("toolsDesc") + "支付成功！");

				showMessage("提示", "道具" + params.get("toolsDesc") + "支付成功！");

			}

			public void payFailed(Map<String, String> params, int errorInt) {

				showMessage("提示", "道具" + params.get("toolsDesc") + "支付失败："
						+ "错误代码：" + errorInt + "！");
				Log.e("payFailed", "道具" + params.get("toolsDesc") + "支付失败："
						+ "错误代码：" + errorInt + "！");
			}

			public void payCancel(Map<String, String> params) {

				showMessage("提示", "道具" + params.get("toolsDesc") + "支付已取消！");
				Log.e("payCancel", "道具" + params.get("toolsDesc") + "支付已取消！");
			}
		});

	}

	/**
	 * Takes a one-based item id: android_pay(1) sets INDEX to 0 and itemID to the first
	 * _products_all name; an id of 0 or above 6 throws ArrayIndexOutOfBoundsException.
	 */
	public void android_pay(int it) {
		Log.e("pay", "INDEX" + it);
		Log.e("pay", "INDEX" + it);
		INDEX = it - 1;

		itemID = _products_all[INDEX];
		payLogic();

	}

	/**
	 * Static, so it holds the last item name across all Fiap instances; onBillingFinish appends it
	 * to the result text.
	 */
	public static String itemID;

	public void payLogic() {

		iapHandler.sendEmptyMessage(2);

	}

	@Override
	public void onInitFinish(int arg0) {
		isInitFinish = true;
		iapHandler.sendEmptyMessage(3);
	}

	@Override
	public void onBillingFinish(int arg0, HashMap arg1) {
		String text = "订购结果：订购成功";
		String OrderId = null;
		Log.e("onBillingFinish!!", "onBillingFinish: code is : " + arg0 + "!!");
		if (arg0 == 102 || arg0 == 1001 || arg0 == 104) {

			System.out.println("android pay success");
			OrderId = (String) arg1.get("OrderId");

			iapHandler.sendEmptyMessage(4);

			System.out.println("the INDEX is:" + INDEX);

		} else {
			// 242: item already purchased
			if (arg0 == 242) {
				Log.e("242已购买", "buy");
				// Credits the item directly through Layer.pay, without the monitor call that
				// message 4 makes.
				Layer.pay(INDEX + 1, 0);
				text += ",OrderID ： " + OrderId + ",itemID：" + itemID + "";
			}

			Log.e("MainActivity", String.valueOf(arg0));
			// Replaces text, including any order details appended above, with the SDK's reason for
			// the code.
			text = "订购结果：" + Purchase.getReason(arg0);
			Log.e("MainActivity", text);

		}
		System.out.println(text);

	}

	public void android_restore() {
	}

	String localPrice;

	@Override
	public void Start() {
	}

	@Override
	public void Resume() {
	}

	@Override
	public void Pause() {
	}

	@Override
	public void Restart() {
	}

	@Override
	public void Stop() {
	}

	@Override
	public void Destory() {
	}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode
				+ "," + data);

	}

	static final String TAG = "Google-billing";
	static final int RC_REQUEST = 10001;

	/**
	 * Returns true when Base.is_can_internet reports a connection; otherwise it posts message 0 so
	 * the settings dialog appears, and returns false.
	 */
	public boolean judje_internet() {
		boolean boo = false;
		if (Base.is_can_internet(Base.mActivity)) {
			boo = true;
		} else {
			iapHandler.sendEmptyMessage(0);
		}
		return boo;

	}

	/**
	 * Result listener for Utils.pay: flag 1 credits INDEX through message 4 and shows a success
	 * dialog, flag 3 shows a cancel toast, and flag 2 only logs; flag2 and error are only logged.
	 */
	public class PayResultListener implements Utils.UnipayPayResultListener {
		public void PayResult(String paycode, int flag,
				int flag2, String error) {

			Log.e("flag=" + flag + "code=" + paycode + "error="
					+ error, "flag=" + flag + "code=" + paycode
					+ "error=" + error);
			if (flag == 1) {

				Log.e("buyOk", "bUYINDEX:" + INDEX);
				iapHandler.sendEmptyMessage(4);
				showMessage("提示", _products_all[INDEX] + "购买成功！");

				Log.e("Utils.SUCCESS_SMS", "支付成功！");
			}
			if (flag == 3) {

				Toast.makeText(Base.mActivity, "支付取消！", Toast.LENGTH_SHORT)
						.show();

				Log.e("Utils.CANCEL", "支付取消！");
			} else if (flag == 2) {

				Log.e("Utils.FAILED", "支付失败！");
			}
		}

	}

	/**
	 * Shows a dialog whose single button just dismisses it.
	 */
	public void showMessage(String title, String value) {

		new AlertDialog.Builder(Base.mActivity).setTitle(title)
				.setMessage(value).setPositiveButton("确定", null).show();
	}

	/**
	 * Logs under TAG only and shows nothing to the user.
	 */
	void complain(String message) {
		Log.e(TAG, "tca2 Error: " + message);
	}

	/**
	 * Shows a dialog with a single OK button and logs the message under TAG.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(Base.mActivity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * The remaining OnPurchaseListener callbacks are required by the interface and do nothing
	 * here.
	 */
	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {

	}

	@Override
	public void onUnsubscribeFinish(int arg0) {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onAfterDownload() {

	}

}
