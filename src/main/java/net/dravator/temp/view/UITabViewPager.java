/*
 * A ViewPager with nothing added; its two-argument constructor lets layouts inflate it from XML.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the tabbed pages (base_news_page_layout).
 */
public class UITabViewPager extends ViewPager {

	public UITabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
