/*
 * Returns the device model name that the build reports in Build.MODEL.
 */
package net.dravator.temp.common;

import android.os.Build;

public class PhoneUtil {

	public static String getPhoneModel() {
		return Build.MODEL;
	}
}
