/*
 * Tests whether a screen coordinate falls inside a view's current on-screen bounds.
 */
package net.dravator.temp.help;

import android.view.View;

/** 判断屏幕坐标点是否落在视图区域内 */
public class ViewConstansPointUtil {

	public static boolean checkViewConstansPoint(View view, int x, int y) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Left and top edges count as inside, right and bottom do not: for a view at x 100 and 50
		// wide, x 149 is inside and x 150 is not.
		return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1]
				&& y < location[1] + view.getHeight();
	}
}
