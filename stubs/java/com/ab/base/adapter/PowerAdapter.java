package com.ab.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AndBase PowerAdapter: a list adapter that binds the item fields named in
 * columnName to the views in viewsid (same index) by reflection. Image columns go through the
 * image callback, text columns to setText; ids past the last column get no value. The view binder
 * then runs for every id.
 */
public class PowerAdapter<T> extends BaseAdapter {
	private Context context;
	private int itemlayid;
	private int[] viewsid;
	private Class<?> cls;
	private String[] columnName;
	private List<T> items = new ArrayList<T>();
	private ViewBinder viewBinder;
	private IAdapterLoadNetWorkImgCallBack imgCallBack;

	public PowerAdapter(Context context, int itemlayid, int[] viewsid, Class<?> cls,
			String[] columnName) {
		this.context = context;
		this.itemlayid = itemlayid;
		this.viewsid = viewsid;
		this.cls = cls;
		this.columnName = columnName;
	}

	public void setAdapterLoadNetWorkImgCallBack(IAdapterLoadNetWorkImgCallBack imgCallBack) {
		this.imgCallBack = imgCallBack;
	}

	public void setViewBinder(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	/** Appends the list; notify redraws the views. */
	public void addAll(List<T> list, boolean notify) {
		items.addAll(list);
		if (notify)
			notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(itemlayid, parent, false);
		T item = getItem(position);
		for (int i = 0; i < viewsid.length && i < columnName.length; i++) {
			View view = convertView.findViewById(viewsid[i]);
			String value = read(item, columnName[i]);
			if (view instanceof ImageView) {
				if (imgCallBack != null)
					imgCallBack.loadImgCallBack(value, (ImageView) view, position);
			} else if (view instanceof TextView) {
				((TextView) view).setText(value);
			}
		}
		if (viewBinder != null)
			for (int id : viewsid)
				viewBinder.binderViewValue(convertView, convertView.findViewById(id), position);
		return convertView;
	}

	private String read(T item, String name) {
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			Object value = field.get(item);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public interface ViewBinder {
		void binderViewValue(View parantView, View view, int position);
	}

	public interface IAdapterLoadNetWorkImgCallBack {
		void loadImgCallBack(String imagePath, ImageView iv, int position);
	}
}
