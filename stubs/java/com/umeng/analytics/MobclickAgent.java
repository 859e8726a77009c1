package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the Umeng analytics SDK: logs what it is told. */
public class MobclickAgent {

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getName());
	}
}
