package com.chinainternetthings.listviewrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the XListView library: a ListView whose one header row holds the refresh text and
 * an optional head view, and whose footer row loads the next page. A downward pull ending at the
 * top refreshes; a tap on the footer or an upward pull at the bottom loads more.
 */
public class XListView extends ListView {
	private IXListViewListener listener;
	private LinearLayout header;
	private TextView tvRefresh, tvMore;
	private View headView;
	private boolean refreshing, loading;
	private float downY;
	private float pullDistance;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = 60 * getResources().getDisplayMetrics().density;
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		tvRefresh = row(context, "正在刷新...", header);
		addHeaderView(header, null, false);
		LinearLayout footer = new LinearLayout(context);
		tvMore = row(context, "查看更多", footer);
		tvMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	private TextView row(Context context, String text, LinearLayout parent) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 30, 0, 30);
		tv.setVisibility(GONE);
		parent.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return tv;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dy = ev.getRawY() - downY;
			if (dy > pullDistance && getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0) {
				if (!refreshing)
					startPullRefresh();
			} else if (-dy > pullDistance && getLastVisiblePosition() == getCount() - 1) {
				loadMore();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Shows the refresh row and fires onRefresh. */
	public void startPullRefresh() {
		refreshing = true;
		tvRefresh.setVisibility(VISIBLE);
		setSelection(0);
		listener.onRefresh();
	}

	private void loadMore() {
		if (tvMore.getVisibility() == VISIBLE && !loading) {
			loading = true;
			tvMore.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		tvRefresh.setVisibility(GONE);
	}

	public void stopLoadMore() {
		loading = false;
		tvMore.setText("查看更多");
	}

	public void showLoadMore() {
		tvMore.setVisibility(VISIBLE);
	}

	public void hideLoadMore() {
		tvMore.setVisibility(GONE);
	}

	/** Puts the view into the header row, shown or hidden. */
	public void addXHeadView(View view, boolean show) {
		headView = view;
		header.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setVisibility(show ? VISIBLE : GONE);
	}

	public void showHeadView() {
		headView.setVisibility(VISIBLE);
	}

	public void hideHeadView() {
		headView.setVisibility(GONE);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
