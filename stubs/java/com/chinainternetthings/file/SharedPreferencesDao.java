package com.chinainternetthings.file;

import android.content.Context;

/** Stand-in for the chinainternetthings preferences DAO: keeps the set id. */
public class SharedPreferencesDao {

	public static void saveSetId(Context context, String setId) {
		SharedPreferencesBase.getInstance(context).saveParams("setId", setId);
	}
}
