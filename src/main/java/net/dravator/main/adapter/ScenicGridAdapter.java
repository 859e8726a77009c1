/*
 * Grid adapter over NewsModel items that passes every image path straight to ImageLoaderUtil, with
 * no empty check and no visibility changes.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.chinainternetthings.utils.ImageLoaderUtil;

import net.dravator.temp.bean.NewsModel;

/**
 * 背景：子列表公用的grid适配器
 */
public class ScenicGridAdapter extends PowerAdapter<NewsModel> {
	private Context context;

	public ScenicGridAdapter(Context context, int itemlayid, int[] viewsid, Class<?> cls,
			String[] columnName) {
		super(context, itemlayid, viewsid, cls, columnName);
		this.context = context;
		setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
	}

	PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {
		@Override
		public void loadImgCallBack(String imagePath, ImageView iv, int position) {
			// A null or empty path is passed through as is, so the view's visibility is never
			// changed here.
			ImageLoaderUtil.display(iv, imagePath);
		}
	};

}
