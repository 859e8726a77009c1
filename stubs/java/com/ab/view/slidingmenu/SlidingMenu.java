package com.ab.view.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's SlidingMenu: a small working replacement. The content fills
 * the view; the left menu (setMenu) or the right menu (setSecondaryMenu) is shown above it, leaving
 * the behind offset of the content uncovered. A touch on that strip closes the menu; a sideways swipe
 * on the content opens one (anywhere in touch mode 1, from the screen edge in touch mode 0).
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0, RIGHT = 1, LEFT_RIGHT = 2;
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout menu, secondaryMenu;
	private final int edge;
	private View shown;
	private int mode = LEFT_RIGHT, touchMode = TOUCHMODE_FULLSCREEN, behindOffset;
	private float downX, downY;
	private boolean canOpen;
	private OnOpenedListener onOpenedListener;
	private OnClosedListener onClosedListener;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public SlidingMenu(Context context) {
		super(context);
		edge = (int) (48 * getResources().getDisplayMetrics().density);
		menu = addFrame();
		secondaryMenu = addFrame();
	}

	private FrameLayout addFrame() {
		FrameLayout frame = new FrameLayout(getContext());
		frame.setVisibility(GONE);
		frame.setClickable(true);
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return frame;
	}

	public void setContent(View view) {
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		inflate(getContext(), layoutRes, menu);
	}

	public void setSecondaryMenu(int layoutRes) {
		inflate(getContext(), layoutRes, secondaryMenu);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public void setShadowWidthRes(int res) {
	}

	public void setShadowDrawable(int res) {
	}

	public void setFadeDegree(float fadeDegree) {
	}

	public void setBehindOffsetRes(int res) {
		behindOffset = getResources().getDimensionPixelSize(res);
		((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
		((LayoutParams) secondaryMenu.getLayoutParams()).leftMargin = behindOffset;
		requestLayout();
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		onOpenedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		onClosedListener = listener;
	}

	public boolean isMenuShowing() {
		return shown != null;
	}

	public void showMenu() {
		show(menu);
	}

	public void showSecondaryMenu() {
		show(secondaryMenu);
	}

	private void show(View side) {
		if (shown == side)
			return;
		if (shown != null)
			shown.setVisibility(GONE);
		shown = side;
		side.setVisibility(VISIBLE);
		if (onOpenedListener != null)
			onOpenedListener.onOpened();
	}

	public void showContent() {
		if (shown == null)
			return;
		shown.setVisibility(GONE);
		shown = null;
		if (onClosedListener != null)
			onClosedListener.onClosed();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			canOpen = shown == null
					&& (touchMode == TOUCHMODE_FULLSCREEN || downX < edge || downX > getWidth() - edge);
			if (shown == menu ? downX > getWidth() - behindOffset : shown == secondaryMenu && downX < behindOffset) {
				showContent();
				return true;
			}
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canOpen) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > edge / 2 && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
				canOpen = false;
				if (dx > 0 && mode != RIGHT)
					showMenu();
				else if (dx < 0 && mode != LEFT)
					showSecondaryMenu();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gestures no child takes, and the rest of an intercepted one, come here (their down has
		// already passed onInterceptTouchEvent).
		if (ev.getActionMasked() != MotionEvent.ACTION_DOWN)
			onInterceptTouchEvent(ev);
		return true;
	}
}
