package net.dravator.temp.media;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the system picker for an image or a video from the activity, and turns the activity's
 * result into a MediaEntity (null for any other or a cancelled result).
 */
public class GetSysMedia {
	public static final int REQUEST_IMAGE = 101;
	public static final int REQUEST_VIDEO = 102;
	private Activity activity;

	public GetSysMedia(Activity activity) {
		this.activity = activity;
	}

	public void pick(boolean isVideo) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(isVideo ? "video/*" : "image/*");
		activity.startActivityForResult(intent, isVideo ? REQUEST_VIDEO : REQUEST_IMAGE);
	}

	public MediaEntity onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null
				|| (requestCode != REQUEST_IMAGE && requestCode != REQUEST_VIDEO)) {
			return null;
		}
		return new MediaEntity(data.getData(), requestCode == REQUEST_VIDEO);
	}
}
