/*
 * Grid adapter over ShowLinkedModel items. Its binder attaches a click listener to the
 * ibtnClickActivity button that captures that row's model. A click opens the matching template by
 * calling TemplateLogic.skipToTemplate through reflection with the view's context, the model and
 * 1. Images are loaded through ImageLoaderUtil.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.chinainternetthings.utils.ImageLoaderUtil;

import net.dravator.d0429.R;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.Reflection;

/**
 * 背景：当前类继承POWERADAPTER，可以重写它内置接口实现特定逻辑 如果需要对视图特殊处理器，可以重写方法viewBinder实现
 */
public class SimpleGridAdapter extends PowerAdapter<ShowLinkedModel> {
	public SimpleGridAdapter(Context context, int itemlayid, int[] viewsid, Class<?> cls,
			String[] columnName) {
		super(context, itemlayid, viewsid, cls, columnName);
		// The field initializers have run by this point, so the registered binder and callback are
		// non-null.
		setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
		setViewBinder(viewBinder);
	}

	/**
	 * 背景：为点击按钮绑定跳转到对应模板的点击事件
	 */
	PowerAdapter.ViewBinder viewBinder = new PowerAdapter.ViewBinder() {
		@Override
		public void binderViewValue(View parantView, View view, int position) {
			if (view.getId() == R.id.ibtnClickActivity) {
				ShowLinkedModel model = getItem(position);
				// Each bind sets a new listener that replaces the old one, so a recycled button
				// always opens the model at its current position.
				view.setOnClickListener(new ItemClick(model));
			}
		}
	};

	public class ItemClick implements View.OnClickListener {
		ShowLinkedModel showModel;

		public ItemClick(ShowLinkedModel showModel) {
			this.showModel = showModel;
		}

		@Override
		public void onClick(View v) {
			// The class and method are named by strings, so renaming TemplateLogic or
			// skipToTemplate breaks this only at run time.
			Reflection.callSkipToTemplate("net.dravator.main.common.TemplateLogic",
					"skipToTemplate", v.getContext(), showModel, 1);
		}
	}

	PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {
		@Override
		public void loadImgCallBack(String imagePath, ImageView iv, int position) {
			ImageLoaderUtil.display(iv, imagePath);
		}
	};
}
