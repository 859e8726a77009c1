package net.dravator.temp.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a horizontal swipe on a view: orientation(true) for a swipe to the left, false to the right.
 */
public class PageGestureEvent {

	private float minDistance;

	public PageGestureEvent(Context context) {
		minDistance = 80 * context.getResources().getDisplayMetrics().density;
	}

	public void setGestureTouchView(View view, final GestureOrientationListener listener) {
		view.setOnTouchListener(new View.OnTouchListener() {
			private float downX, downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = event.getX();
					downY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					float dx = event.getX() - downX;
					if (Math.abs(dx) > minDistance
							&& Math.abs(dx) > 2 * Math.abs(event.getY() - downY)) {
						// The view gets a cancel, so a list does not take the swipe as a tap.
						event.setAction(MotionEvent.ACTION_CANCEL);
						listener.orientation(dx < 0);
					}
				}
				return false;
			}
		});
	}

	public interface GestureOrientationListener {
		void orientation(boolean isLeft);
	}
}
