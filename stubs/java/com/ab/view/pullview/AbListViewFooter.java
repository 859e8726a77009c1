/** Stand-in for AndBase's AbListViewFooter: the "load more" footer of AbPullToRefreshView. */
package com.ab.view.pullview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A bare TextView here; AndBase's footer also shows a progress bar.
 */
public class AbListViewFooter extends TextView {

	public AbListViewFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setLoading(false);
		hide();
	}

	public void setLoading(boolean loading) {
		setText(loading ? "正在加载..." : "上拉加载更多");
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
