package com.cache.file.core;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

/** Stand-in for the com.cache file cache: keeps JSON texts as files in one folder, one per key. */
public class CacheManager {

	private final File dir;

	public CacheManager(Context context, String dir) {
		this.dir = new File(dir);
	}

	public void put(String key, String json) {
		try {
			dir.mkdirs();
			OutputStream out = new FileOutputStream(file(key));
			out.write(json.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.w("CacheManager", key, e);
		}
	}

	/** The text kept under key, or null when there is none. */
	public String get(String key) {
		try {
			InputStream in = new FileInputStream(file(key));
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;)
				buf.write(b, 0, n);
			in.close();
			return buf.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	private File file(String key) throws IOException {
		return new File(dir, URLEncoder.encode(key, "UTF-8"));
	}
}
