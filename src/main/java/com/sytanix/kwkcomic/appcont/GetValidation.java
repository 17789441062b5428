// Shows short messages to the user.
package com.sytanix.kwkcomic.appcont;

import android.content.Context;
import android.widget.Toast;

public class GetValidation {

	private static GetValidation instance;
	private Context context;

	private GetValidation(Context con) {
		context = con.getApplicationContext();
	}

	/**
	 * Keeps one shared instance, and each call stores the caller's application context, so the
	 * stored context is never the activity that was passed in; any later toast uses that context.
	 */
	public static synchronized GetValidation GetInstance(Context con) {
		if (instance == null) {
			instance = new GetValidation(con);
		} else {
			instance.context = con.getApplicationContext();
		}
		return instance;
	}

	public void ShowToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
