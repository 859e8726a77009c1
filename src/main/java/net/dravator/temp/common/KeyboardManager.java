/*
 * Shared singleton that hides the soft keyboard through the system InputMethodManager. The token
 * names the window whose keyboard is closed, and flag 0 hides it even when it was shown on
 * request.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of a window.
 */
public class KeyboardManager {
	private static final KeyboardManager instance = new KeyboardManager();

	public static KeyboardManager getStance() {
		return instance;
	}

	public void hidenSoftKeyboard(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(windowToken, 0);
	}
}
