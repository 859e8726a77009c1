/*
 * Shows a list of ShowLinkedModel entries two per row, each card with a title and an image. addAll
 * and clear change the list and both call notifyDataSetChanged. getCount turns the model count
 * into a row count, and getView maps row n to models 2n and 2n+1. Tapping a card hands its model
 * to Reflection.callSkipToTemplate through ItemClick.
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

import net.dravator.d0429.R;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.Reflection;

/**
 * 会展adapter
 */
public class ConventAdapter extends BaseAdapter {

	private ArrayList<ShowLinkedModel> modelList = new ArrayList<ShowLinkedModel>();

	private LayoutInflater mInflater;

	private Context context;

	public ConventAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * With isReflesh true the list is replaced, otherwise the models are appended. models must be
	 * non-null. The notify runs after the change so the list redraws with the new row count.
	 */
	public void addAll(ArrayList<ShowLinkedModel> models, boolean isReflesh) {
		if (isReflesh) {
			this.modelList.clear();
		}
		this.modelList.addAll(models);
		this.notifyDataSetChanged();
	}

	public void clear() {
		this.modelList.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// two models per row
		if (modelList != null) {
			// Rounds up so an odd last model still gets a row: 5 models give 5 / 2 + 1 = 3 rows,
			// and 4 models give 2.
			return modelList.size() % 2 == 0 ? modelList.size() / 2 : modelList
					.size() / 2 + 1;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Each row holds two models, so no single item is returned; models reach the outside only
		// through ItemClick.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ConventHolder();

			convertView = mInflater.inflate(R.layout.convent_item_layout, null);

			holder.titles[0] = (TextView) convertView
					.findViewById(R.id.ivConventItemTitleOne);
			holder.imgs[0] = (ImageView) convertView
					.findViewById(R.id.ivConventItemImgOne);

			holder.titles[1] = (TextView) convertView
					.findViewById(R.id.ivConventItemTitleTwo);
			holder.imgs[1] = (ImageView) convertView
					.findViewById(R.id.ivConventItemImgTwo);

			holder.parents[0] = convertView
					.findViewById(R.id.ivConventItemOne);
			holder.parents[1] = convertView
					.findViewById(R.id.ivConventItemTwo);

			convertView.setTag(holder);
		} else {
			holder = (ConventHolder) convertView.getTag();
		}

		// With 5 models, row 2 reads index 4 here. The check below then finds that size 5 is not
		// above 5 and hides the second card.
		ShowLinkedModel modelOne = modelList.get(position * 2);

		holder.titles[0].setText(modelOne.getTitle());
		ImageLoaderUtil.display(holder.imgs[0], modelOne.getImgUrl());
		holder.parents[0].setOnClickListener(new ItemClick(modelOne));

		if (modelList.size() > (position * 2 + 1)) {
			ShowLinkedModel modelTwo = modelList.get(position * 2 + 1);

			holder.titles[1].setText(modelTwo.getTitle());
			ImageLoaderUtil.display(holder.imgs[1], modelTwo.getImgUrl());
			holder.parents[1].setVisibility(View.VISIBLE);
			holder.parents[1].setOnClickListener(new ItemClick(modelTwo));
		} else {
			// INVISIBLE keeps the empty card's space in the row layout. A recycled row reused for
			// a full pair gets VISIBLE again in the branch above.
			holder.parents[1].setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	ConventHolder holder;

	class ConventHolder {
		public TextView[] titles = new TextView[2];

		public ImageView[] imgs = new ImageView[2];

		public View[] parents = new View[2];
	}

	public class ItemClick implements View.OnClickListener {
		private ShowLinkedModel model;

		public ItemClick(ShowLinkedModel model) {
			super();
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			// Passes the class and method names, the tapped view's context, the model and 1.
			// HomeAdapter calls TemplateLogic.skipToTemplate directly with the same argument
			// shape.
			Reflection.callSkipToTemplate(
					"net.dravator.main.common.TemplateLogic",
					"skipToTemplate", v.getContext(), model, 1);
		}

	}

}
