package org.xinhua.analytics.analytics;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the Xinhua analytics SDK: logs what it is told. */
public class AnalyticsAgent {

	private static void log(String what, Context context, String value) {
		Log.i("AnalyticsAgent", what + " " + context.getClass().getName() + " " + value);
	}

	public static void onResume(Context context) {
		log("onResume", context, "");
	}

	public static void onPause(Context context) {
		log("onPause", context, "");
	}

	public static void onPageStart(Context context, String page) {
		log("onPageStart", context, page);
	}

	public static void onPageEnd(Context context, String page) {
		log("onPageEnd", context, page);
	}

	public static void setUserId(Context context, String userId) {
		log("setUserId", context, userId);
	}

	public static void setUserName(Context context, String userName) {
		log("setUserName", context, userName);
	}

	/** A custom event: its code, the object it concerns (may be "") and its description. */
	public static void onEvent(Context context, String eventCode, String objectId, String desc) {
		log("onEvent", context, eventCode + " " + objectId + " " + desc);
	}
}
