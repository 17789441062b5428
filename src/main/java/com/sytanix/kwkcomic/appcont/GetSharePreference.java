// Single access point to the app's string and boolean preferences.
package com.sytanix.kwkcomic.appcont;

import android.content.Context;
import android.content.SharedPreferences;

public class GetSharePreference {

	private static final String PREFS_NAME = "KWKComicPrefs";
	private static GetSharePreference instance;
	private SharedPreferences preferences;

	private GetSharePreference(Context con) {
		preferences = con.getApplicationContext().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
	}

	// The preferences are taken from the given context's application on each call.
	public static synchronized GetSharePreference GetInstance(Context con) {
		if (instance == null) {
			instance = new GetSharePreference(con);
		} else {
			instance.preferences = con.getApplicationContext()
					.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return instance;
	}

	public void SaveStringPreferences(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	// A missing key gives "", since callers compare the result without a null check.
	public String GetStringPreferences(String key) {
		return preferences.getString(key, "");
	}

	public void saveBooleanPreferences(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBooleanPrefrences(String key) {
		return preferences.getBoolean(key, false);
	}
}
