package net.dravator.temp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.bean.NewsModel;

/**
 * 图片广告滚动适配器: one image page per item. With wrap on and two or more items, addList also
 * puts a copy of the last item before the first and of the first after the last, for a pager
 * that loops by jumping from those pages to the real ones.
 */
public class BigImageAdapter<T extends NewsModel> extends PagerAdapter {
	private Context context;
	private boolean wrap;
	private List<T> alObjects = new ArrayList<T>();

	public BigImageAdapter(Context context) {
		this(context, false);
	}

	public BigImageAdapter(Context context, boolean wrap) {
		this.context = context;
		this.wrap = wrap;
	}

	public List<T> getAlObjects() {
		return alObjects;
	}

	public T getItem(int position) {
		return alObjects.get(position);
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	public void addList(List<T> list) {
		alObjects.addAll(list);
		if (wrap && list.size() >= 2) {
			alObjects.add(0, list.get(list.size() - 1));
			alObjects.add(list.get(0));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoaderUtil.display(iv, getItem(position).getImgUrl());
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** Pages are rebuilt after every change of the list. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
