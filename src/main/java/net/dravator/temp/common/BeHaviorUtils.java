package net.dravator.temp.common;

import android.content.Context;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/** User behaviour statistics; event codes are listed in TempHttpParams. */
public class BeHaviorUtils {

	public static void customEventStatistics(Context context, String objectId, String eventCode,
			String desc) {
		AnalyticsAgent.onEvent(context, eventCode, objectId, desc);
	}
}
