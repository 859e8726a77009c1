/*
 * A message view with an icon on its left, drawn over a dark background; each show makes it
 * visible and hides it two seconds after the most recent call.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** 提示信息: an icon and a message shown for two seconds, like a toast. */
public class UIAlertView extends TextView {
	/**
	 * One shared Runnable, so removeCallbacks can find and cancel the pending hide.
	 */
	private Runnable hide = new Runnable() {
		@Override
		public void run() {
			setVisibility(GONE);
		}
	};

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.parseColor("#cc000000"));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setCompoundDrawablePadding(10);
		setPadding(30, 20, 30, 20);
		// Starts hidden until show is called.
		setVisibility(GONE);
	}

	public void show(int drawableRes, int stringRes) {
		show(drawableRes, getResources().getString(stringRes));
	}

	public void show(int drawableRes, String msg) {
		setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
		setText(msg);
		setVisibility(VISIBLE);
		// A call to show restarts the countdown: calls at 0 s and 1.5 s hide the view at 3.5 s,
		// not at 2 s.
		removeCallbacks(hide);
		postDelayed(hide, 2000);
	}
}
