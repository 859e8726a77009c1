/*
 * Fills a grid of cells, each showing an icon and a title from a ShowLinkedModel, with a spacer
 * view shown only on the first three cells. addList and clear change the items without notifying
 * the grid. getView inflates one layout per cell and reuses it through ViewHolder.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.d0429.R;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 栏目适配器
 */
public class IndexGirdAdapter extends BaseAdapter {

	private List<Object> alObjects;

	private LayoutInflater mInflater;

	/**
	 * Appends to the list and creates it on first use. alObject must be non-null, and the caller
	 * must call notifyDataSetChanged afterwards.
	 */
	public void addList(List<Object> alObject) {
		if (alObjects == null) {
			alObjects = new ArrayList<Object>();
		}
		alObjects.addAll(alObject);
	}

	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	public IndexGirdAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (alObjects == null) ? 0 : alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return (alObjects == null) ? null : alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 2;
	}

	public static class ViewHolder {
		ImageView homeItemIcon;
		TextView homeItemName;
		View itemPaddingView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			// Passing the parent with attachToRoot false lets the cell's layout parameters be
			// resolved against the grid without adding the view to it.
			convertView = mInflater.inflate(R.layout.home_item_layout, parent,
					false);
			viewHolder.homeItemIcon = (ImageView) convertView
					.findViewById(R.id.itemIcon);
			viewHolder.homeItemName = (TextView) convertView
					.findViewById(R.id.itemName);
			viewHolder.itemPaddingView = convertView
					.findViewById(R.id.itemPaddingView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// only the first row shows the top padding
		if(position<3){
			viewHolder.itemPaddingView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.itemPaddingView.setVisibility(View.GONE);
		}

		if (alObjects != null && alObjects.size() > 0) {
			// Every item must be a ShowLinkedModel, or this cast throws.
			ShowLinkedModel info = (ShowLinkedModel) alObjects.get(position);
			ImageLoaderUtil.display(viewHolder.homeItemIcon, info.getImgUrl());
			viewHolder.homeItemName.setText(info.getTitle());
		}
		return convertView;
	}
}
