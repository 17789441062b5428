// Stand-in for the in-app billing helper (IabHelper): there is no billing service here, so it
// answers unpaid. Setup succeeds and the inventory query answers with an empty inventory; a
// purchase flow shows nothing and never calls the purchase listener.
// Only a test can make a purchase succeed, through the package-private sPaid below.
package com.sytanix.kwkcomic.inapputils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
	static final int RESPONSE_OK = 0;

	/**
	 * Test hook: only code in this package (a test in src/test/java) can set it. While it is
	 * true a purchase flow succeeds and calls its listener with the payload.
	 */
	static boolean sPaid;

	private static final String TAG = "IabHelper";

	boolean mDebugLog = false;
	Handler mHandler = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	// The key is not used: nothing is bought, so there is nothing to verify.
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/** Answers success on the main thread, as the real setup finishes later. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(RESPONSE_OK,
						"Setup successful."));
			}
		});
	}

	/** Answers success with an empty inventory on the main thread. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK,
						"Inventory refresh successful."), new Inventory());
			}
		});
	}

	/**
	 * Shows nothing. Unpaid (the normal case) the listener is not called, since the callers
	 * record a payment whenever it is. Paid (set by a test) it is called at once with success
	 * and the purchase.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (mDebugLog)
			Log.d(TAG, "Purchase of " + sku + ": no billing service here.");
		if (sPaid)
			listener.onIabPurchaseFinished(new IabResult(RESPONSE_OK, "Success"),
					new Purchase(extraData));
	}

	/**
	 * No purchase activity is ever started here, so no result is a purchase's: false for every
	 * request (crop, camera, gallery, music ...), and the caller handles it.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Drops any answer not yet delivered. */
	public void dispose() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
