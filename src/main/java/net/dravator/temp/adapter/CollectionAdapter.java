/*
 * List adapter for the collection screen: it holds CollectionNewsModel items and shows each one as
 * a title row inflated from collection_news_item. edit toggles a flag that shows or hides every
 * row's delete button. A tap on that button hands the row's model and position to the registered
 * callback, and removeItem drops a row by that position.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.CollectionNewsModel;

/**
 * Title rows of the saved news; in edit mode each row shows its delete button.
 */
public class CollectionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CollectionNewsModel> newsEntities = new ArrayList<CollectionNewsModel>();
	private boolean isEdit;
	private IOnItemClickCallBack onItemClickCallBack;

	public CollectionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public ArrayList<CollectionNewsModel> getNewsEntities() {
		return newsEntities;
	}

	public void setNewsEntities(ArrayList<CollectionNewsModel> newsEntities) {
		// Keeps the caller's list object itself, so removeItem and clear change that same list.
		this.newsEntities = newsEntities;
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// position must lie within 0 to getCount() - 1, or the list throws
		// IndexOutOfBoundsException.
		newsEntities.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		newsEntities.clear();
		notifyDataSetChanged();
	}

	public void edit() {
		// Toggles rather than sets, so two calls return to normal mode; notifyDataSetChanged
		// redraws the visible rows with the new button state.
		isEdit = !isEdit;
		notifyDataSetChanged();
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setOnItemClickCallBack(IOnItemClickCallBack onItemClickCallBack) {
		this.onItemClickCallBack = onItemClickCallBack;
	}

	@Override
	public int getCount() {
		return newsEntities.size();
	}

	@Override
	public CollectionNewsModel getItem(int position) {
		return newsEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every field, including the button's visibility and listener, is
		// set again on each bind to keep a reused row from showing stale state.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.collection_news_item, parent, false);
		final CollectionNewsModel model = getItem(position);
		((TextView) convertView.findViewById(R.id.tvCollectionTitle)).setText(model.getTitle());
		View btnDel = convertView.findViewById(R.id.btnDel);
		btnDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// The listener captures this bind's position and model, which is why it is rebuilt every
		// time.
		btnDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onItemClickCallBack.del(model, position);
			}
		});
		return convertView;
	}

	public interface IOnItemClickCallBack {
		void del(CollectionNewsModel collectionNewsEntity, int item);
	}
}
