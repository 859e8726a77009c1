/*
 * Reads the installed package info of the app itself with flag 0, so no extra details are loaded;
 * a NameNotFoundException is rethrown wrapped in RuntimeException, so callers need no try block.
 */
package net.dravator.temp.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.dravator.temp.application.UIApplication;

public class PackageUtil {

	/** The app's own package info. */
	public static PackageInfo getPackageInfo() {
		try {
			return UIApplication.application.getPackageManager()
					.getPackageInfo(UIApplication.application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
