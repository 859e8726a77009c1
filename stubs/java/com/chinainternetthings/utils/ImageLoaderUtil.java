package com.chinainternetthings.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Stand-in for the chinainternetthings image helper: loads images with Universal Image Loader. */
public class ImageLoaderUtil {

	public static void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** defaultRes is shown while loading and when the image is missing or fails. */
	public static void display(ImageView imageView, String url, int defaultRes) {
		ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true).build());
	}
}
