package net.dravator.temp.push;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.TempHttpParams;

/** Opens the news that a push message names when the app is launched from it. */
public class PushSkipToActivityUtil {

	/** The launch intent extra holding the pushed news id. */
	public static final String PUSH_NEWS_ID = "pushNewsId";

	public static void skipToActivity(Activity activity) {
		String id = activity.getIntent().getStringExtra(PUSH_NEWS_ID);
		if (!TextUtils.isEmpty(id)) {
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("title", "详情");
			bundle.putInt("type", 2);
			bundle.putString("action", TempHttpParams.ACTION_NEWSDETAIL);
			Reflection.callLauncher("net.dravator.main.activity.NewsDetailActivity", "launcher",
					activity, bundle);
		}
	}
}
