package com.chinainternetthings.file;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the chinainternetthings preferences helper: the app's one SharedPreferences file. */
public class SharedPreferencesBase {

	private final SharedPreferences sp;

	private SharedPreferencesBase(Context context) {
		sp = context.getSharedPreferences("d0429", Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		return new SharedPreferencesBase(context);
	}

	public SharedPreferences getSharedPreferences() {
		return sp;
	}

	public void saveParams(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public String getStrParams(String key, String def) {
		return sp.getString(key, def);
	}
}
