/*
 * Base activity for tabbed pages. onCreate inflates a layout with a tab strip, a view pager and a
 * progress bar, then attaches an empty fragment adapter to the pager. Subclasses later call
 * addData with fragments and tab labels. addData fills the tab adapter, loads the pager adapter,
 * binds the strip to the pager and forwards every page event to the strip. currentPage reports the
 * pager's selected index.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.dravator.d0429.R;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.adapter.PagerFragmentAdapter;
import net.dravator.temp.adapter.TvItemTabAdapter;
import net.dravator.temp.view.UITabViewPager;

//此类作为导航分页基类Activity
//已经初始化了所需要的内容
public class BasePageActivity extends BaseActivity {
	
	protected ProgressBar proloading  = null;

	private PagerSlidingTabView tabTVNavigation;
	private TvItemTabAdapter tabAdapter;
	/**
	 * Number of labels from the last addData call; it stays unchanged when the label list is null.
	 */
	private int count = 0;
	protected PagerFragmentAdapter pagerFragmentAdapter;

	protected UITabViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist when the base
		// class's onCreate runs.
		setContentView(R.layout.base_news_page_layout);
		super.onCreate(savedInstanceState);
		viewPager = (UITabViewPager) findViewById(R.id.viewPager);
		proloading  = (ProgressBar) findViewById(R.id.proloading);
	
		tabTVNavigation = (PagerSlidingTabView) findViewById(R.id.tabTVNavigation);
		tabAdapter = new TvItemTabAdapter(this);

		Log.e("basepage", "in base pagefragment init^");
		pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerFragmentAdapter);
		
	}
	
	public void addData(ArrayList<Fragment> alFragments,ArrayList<Object> alNavigation) {
		// Tabs are added only for a non-empty label list; a null or empty list leaves tabAdapter
		// untouched.
		if (alNavigation != null) {
			count = alNavigation.size();
			if (count > 0) {
				tabAdapter.addTab(alNavigation);
			}
		}
		if (alFragments != null) {
			
			// Titles are set from alNavigation even when it is null or empty, so a fragment list
			// without labels still reaches the adapter.
			pagerFragmentAdapter.setTitel(alNavigation);
			pagerFragmentAdapter.setFragments(alFragments);
			pagerFragmentAdapter.notifyDataSetChanged();

			// The strip is bound only after the adapter holds its fragments.
			// setOnPageChangeListener keeps a single listener, so each addData call replaces the
			// earlier forwarding listener.
			tabTVNavigation.setViewPager(viewPager);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					tabTVNavigation.onPageSelected(arg0);
					Log.e("basepage", "in base pagefragment init position:"+arg0);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					tabTVNavigation.onPageScrolled(arg0, arg1, arg2);
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
					tabTVNavigation.onPageScrollStateChanged(arg0);
					
				}

			});
		}
	}
	
	/**
	 * Valid only after onCreate has assigned viewPager; it returns the adapter position of the
	 * visible page.
	 */
	public int currentPage() {
		return viewPager.getCurrentItem();
	}
	
}
