/*
 * Binds news items to a row layout through PowerAdapter, passing the layout, view ids, bean class
 * and column names on unchanged.
 */
package net.dravator.temp.adapter;

import android.content.Context;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.temp.bean.NewsModel;

/** 新闻列表适配器，列直接绑定到视图 */
public class NewsModleAdapter extends PowerAdapter<NewsModel> {

	public NewsModleAdapter(Context context, int itemlayid, int[] viewsid, Class<?> cls,
			String[] columnName) {
		super(context, itemlayid, viewsid, cls, columnName);
	}
}
