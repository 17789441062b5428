// Stand-in for the in-app billing helper's IabResult: a response code and a message.
package com.sytanix.kwkcomic.inapputils;

public class IabResult {
	// 0 is success, anything else a failure
	int mResponse;
	String mMessage;

	IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.RESPONSE_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return mMessage;
	}
}
