package net.dravator.temp.media;

import android.net.Uri;

/**
 * A medium picked in the system picker: its content uri and whether it is a video.
 */
public class MediaEntity {
	public Uri uri;
	public boolean isVideo;

	public MediaEntity(Uri uri, boolean isVideo) {
		this.uri = uri;
		this.isVideo = isVideo;
	}
}
