/**
 * Stand-in for AndBase's AbPullToRefreshView: a small working replacement. A vertical LinearLayout
 * around one list child (a GridView): pulling down at its top refreshes, pulling up at its bottom
 * loads more.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbPullToRefreshView extends LinearLayout {
	private TextView headerView;
	private AbListViewFooter footerView;
	private AbsListView listView;
	private boolean pullRefreshEnable = true, loadMoreEnable = false;
	private boolean refreshing, loading;
	private float downY;
	/** 1 while the header is pulled down, -1 while pulling up for more, else 0 */
	private int mode;
	private int touchSlop, refreshHeight;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterLoadListener onFooterLoadListener;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		footerView = new AbListViewFooter(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This stub takes only an AbsListView as its first child; AndBase's view also accepts a
		// ScrollView there.
		listView = (AbsListView) getChildAt(0);
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private boolean startPull(float dy) {
		if (mode == 0) {
			if (dy > touchSlop && pullRefreshEnable && !refreshing && !listView.canScrollVertically(-1)) {
				mode = 1;
			} else if (dy < -touchSlop && loadMoreEnable && !loading && !listView.canScrollVertically(1)) {
				mode = -1;
			}
		}
		return mode != 0;
	}

	/**
	 * The header here is a plain text line; AndBase's header also shows an arrow, a progress bar
	 * and the time of the last refresh.
	 */
	private void setHeader(int height, String text) {
		headerView.getLayoutParams().height = height;
		headerView.setText(text);
		headerView.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getRawY();
			mode = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			return startPull(e.getRawY() - downY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dy = e.getRawY() - downY;
		int action = e.getAction();
		if (action == MotionEvent.ACTION_MOVE && startPull(dy) && mode == 1) {
			setHeader((int) Math.max(dy / 2, 0), dy / 2 >= refreshHeight ? "松开刷新" : "下拉刷新");
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (mode == 1 && dy / 2 >= refreshHeight) {
				refreshing = true;
				setHeader(refreshHeight, "正在刷新...");
				onHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mode == 1) {
				setHeader(0, "");
			} else if (mode == -1) {
				loading = true;
				footerView.setLoading(true);
				footerView.show();
				onFooterLoadListener.onFooterLoad(this);
			}
			mode = 0;
		}
		return true;
	}

	public void onHeaderRefreshFinish() {
		refreshing = false;
		setHeader(0, "");
	}

	public void onFooterLoadFinish() {
		loading = false;
		footerView.setLoading(false);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	public AbListViewFooter getFooterView() {
		return footerView;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		onFooterLoadListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}
}
