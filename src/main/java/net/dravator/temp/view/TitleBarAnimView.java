package net.dravator.temp.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the drags on a linked scroll view: dragging up (reading on) hides the title bar, dragging
 * down shows it again. The listener moves the bar; isShowTitleBar tells its state.
 */
public class TitleBarAnimView {
	private static final int STEP = 20;
	private boolean showTitleBar = true;
	private ScrollOrientationListener scrollOrientationListener;

	public interface TitleBarAnimListener {
		void onTitleBarShow(boolean show);
	}

	public interface ScrollOrientationListener {
		void onScrollOrientation(boolean isUp);
	}

	public void setTitleView(View scrollView, final TitleBarAnimListener titleBarAnimListener) {
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			private float lastY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					lastY = event.getY();
				} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
						&& Math.abs(event.getY() - lastY) > STEP) {
					boolean isUp = event.getY() < lastY;
					lastY = event.getY();
					if (scrollOrientationListener != null)
						scrollOrientationListener.onScrollOrientation(isUp);
					if (showTitleBar == isUp) {
						showTitleBar = !isUp;
						titleBarAnimListener.onTitleBarShow(showTitleBar);
					}
				}
				return false;
			}
		});
	}

	public void setScrollOrientationListener(ScrollOrientationListener scrollOrientationListener) {
		this.scrollOrientationListener = scrollOrientationListener;
	}

	public boolean isShowTitleBar() {
		return showTitleBar;
	}
}
