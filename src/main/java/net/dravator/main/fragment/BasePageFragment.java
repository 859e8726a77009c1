/*
 * Hosts a tabbed ViewPager whose pages are child fragments. onCreateView inflates the layout and
 * attaches an empty PagerFragmentAdapter. Later, addData supplies the pages and titles and binds
 * the tab strip, so it must be called after the view exists. proloading and alertView are
 * protected, so subclasses can reach them.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.dravator.d0429.R;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.adapter.PagerFragmentAdapter;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UITabViewPager;

/**
 * 导航分页基类Fragment: the fragment twin of BasePageActivity, its pages are child fragments.
 */
public class BasePageFragment extends Fragment {
	protected ProgressBar proloading;
	protected UIAlertView alertView;
	private PagerSlidingTabView tabTVNavigation;
	private UITabViewPager viewPager;
	private PagerFragmentAdapter pagerFragmentAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_news_page_layout, null);
		viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
		proloading = (ProgressBar) view.findViewById(R.id.proloading);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		tabTVNavigation = (PagerSlidingTabView) view.findViewById(R.id.tabTVNavigation);
		// The child fragment manager ties the pages to this fragment's lifecycle rather than to
		// the activity's.
		pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerFragmentAdapter);
		return view;
	}

	/**
	 * One page per fragment (null allowed), titled by the navigation models at the same index.
	 */
	public void addData(ArrayList<Fragment> alFragments, ArrayList<Object> alNavigation) {
		// A null page list changes nothing. Titles are set before the fragments so the refresh
		// sees both. The tab strip is bound last, once the adapter has its pages.
		if (alFragments != null) {
			pagerFragmentAdapter.setTitel(alNavigation);
			pagerFragmentAdapter.setFragments(alFragments);
			pagerFragmentAdapter.notifyDataSetChanged();
			tabTVNavigation.setViewPager(viewPager);
		}
	}
}
