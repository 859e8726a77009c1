package net.dravator.temp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import net.dravator.temp.bean.ShowLinkedModel;

/**
 * Pages of the tabbed screens; a null fragment (a column without template) shows an empty page,
 * so its tab stays. Titles are the columns' titles.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<Object> titles;

	public PagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setTitel(ArrayList<Object> titles) {
		this.titles = titles;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		return fragment != null ? fragment : new Fragment();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((ShowLinkedModel) titles.get(position)).getTitle();
	}
}
