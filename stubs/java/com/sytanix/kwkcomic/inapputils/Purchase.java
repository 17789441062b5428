// Stand-in for the in-app billing helper's Purchase: the bought item's sku and the developer
// payload given to the purchase flow.
package com.sytanix.kwkcomic.inapputils;

public class Purchase {
	String mSku;
	String mDeveloperPayload;

	Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
