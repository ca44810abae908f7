package com.mb.millionaire.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's shared preferences, so they outlive the process.
 */
public class PreferenceUtil {

	private static final String PREFS_NAME = "millionaire";

	private static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getValue(Context context, String key, String def) {
		return getPreferences(context).getString(key, def);
	}

	public static void setValue(Context context, String key, String value) {
		// commit writes before returning, so a value set here is stored once setValue ends.
		getPreferences(context).edit().putString(key, value).commit();
	}
}
