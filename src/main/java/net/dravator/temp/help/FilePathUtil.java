package net.dravator.temp.help;

import net.dravator.temp.application.UIApplication;

/** Cache folders in the app's cache dir; read once the application has been created. */
public class FilePathUtil {

	public static String CACHE_IMG_DIR = UIApplication.application.getCacheDir() + "/img";
	public static String CACHE_JSON_DIR = UIApplication.application.getCacheDir() + "/json";
}
