package com.chinainternetthings.utils;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Stand-in for the chinainternetthings App base class: starts Universal Image Loader and keeps the
 * network flag.
 */
public abstract class App extends Application {

	private boolean hasNetWork;

	/** Images are kept in memory and in a disk cache in cacheDir. */
	protected void initImageLoad(File cacheDir) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(options).build());
	}

	public void setHasNetWork(boolean hasNetWork) {
		this.hasNetWork = hasNetWork;
	}

	public boolean isHasNetWork() {
		return hasNetWork;
	}

	public abstract int getUserId();
}
