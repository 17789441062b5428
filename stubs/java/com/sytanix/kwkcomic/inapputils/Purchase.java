// Stand-in for the in-app billing helper's Purchase: the developer payload given to the purchase
// flow.
package com.sytanix.kwkcomic.inapputils;

public class Purchase {
	String mDeveloperPayload;

	Purchase(String developerPayload) {
		mDeveloperPayload = developerPayload;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
