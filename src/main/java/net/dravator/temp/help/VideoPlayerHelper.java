package net.dravator.temp.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** 视频播放: hands the address to the system's video player. */
public class VideoPlayerHelper {

	public static void palyVideo(String url, Context context, String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		intent.putExtra(Intent.EXTRA_TITLE, title);
		context.startActivity(intent);
	}
}
