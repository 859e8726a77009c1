/*
 * Adapter over column entries shown as plain TextViews: addTab appends to the held list and
 * redraws, and getView casts each entry to ShowLinkedModel for its title.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.temp.bean.ShowLinkedModel;

/**
 * Navigation tab items: one title text per column.
 */
public class TvItemTabAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Object> tabs = new ArrayList<Object>();

	public TvItemTabAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends rather than replaces, so passing the same list twice shows its tabs twice.
	 */
	public void addTab(ArrayList<Object> tabs) {
		this.tabs.addAll(tabs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Object getItem(int position) {
		return tabs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast of a recycled view holds because this adapter only ever creates TextViews.
		TextView tv = convertView != null ? (TextView) convertView : new TextView(context);
		tv.setText(((ShowLinkedModel) tabs.get(position)).getTitle());
		return tv;
	}
}
