package net.dravator.temp.common;

import android.widget.Toast;

import net.dravator.temp.application.UIApplication;

/**
 * Press back twice to leave: the first press only shows a hint, a second one within 2 s exits.
 */
public class ExitAppEvent {
	private static long lastPress;

	public static boolean exit() {
		long now = System.currentTimeMillis();
		if (now - lastPress < 2000) {
			lastPress = 0;
			return true;
		}
		lastPress = now;
		Toast.makeText(UIApplication.application, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		return false;
	}
}
