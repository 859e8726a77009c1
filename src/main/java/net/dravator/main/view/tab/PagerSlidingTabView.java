/*
 * Keeps a horizontal strip of text tabs in step with a ViewPager. setViewPager must be called
 * first: it stores the pager, registers this view as its only page listener and fills the inner
 * LinearLayout with one centred TextView per adapter title. A tab tap calls setCurrentItem, which
 * comes back through onPageSelected; that method recolours every tab and scrolls the chosen one to
 * the middle.
 */
package net.dravator.main.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of a ViewPager: one tab per page title, the current one marked and scrolled into
 * view; a tab tap turns the pager.
 */
public class PagerSlidingTabView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	/**
	 * Only child of the scroll view; it holds the tabs in page order, so a child index equals a
	 * page position.
	 */
	private LinearLayout tabsLayout;
	private ViewPager viewPager;

	public PagerSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsLayout = new LinearLayout(context);
		addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds the tabs from the pager's titles and listens to its page changes.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		tabsLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// 12 dp converted to pixels; at density 2.0 this gives 24 px of padding on each side.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabsLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Marks and scrolls to the starting page at once, since no page change fires for it.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			((TextView) tabsLayout.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#D32F2F" : "#333333"));
		}
		// getChildAt returns null for a position with no tab, e.g. with an empty adapter, and then
		// nothing scrolls.
		View tab = tabsLayout.getChildAt(position);
		if (tab != null) {
			// Centres the tab: with a 360 px wide view and a tab at 400 that is 80 wide, the
			// target is 400 - 140 = 260; the scroll view clamps targets outside its range.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
