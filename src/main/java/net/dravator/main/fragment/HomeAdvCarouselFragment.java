/*
 * Home screen with an auto-advancing image carousel above a grid of columns. onCreateView sets up
 * the pager, whose adapter reads flashItems, and the grid. onActivityCreated then requests both
 * lists through LeftMenuFragment.showByKey. When the carousel reply arrives, it replaces
 * flashItems, refreshes the pager and starts play, which turns one page every PLAY_DELAY and wraps
 * back to the start. A tap on a slide or a grid cell opens that model's template screen.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.d0429.R;
import net.dravator.main.adapter.IndexGirdAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.data.TempHttpParams;

/**
 * 首页轮播风格 (home style ADVROTATION): a carousel of the IndexFlash items over the IndexGirdAdapter
 * grid of the columns; a tap opens the item's template in its own screen.
 */
public class HomeAdvCarouselFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final int PLAY_DELAY = 4000;
	private ViewPager viewPager;
	private TextView tvFlashTitle;
	private IndexGirdAdapter gridAdapter;
	private RequestAction flashAction, gridAction;
	/**
	 * Starts empty, so the adapter reports no pages before the reply arrives. The carousel reply
	 * replaces this list rather than adding to it.
	 */
	private List<ShowLinkedModel> flashItems = new ArrayList<ShowLinkedModel>();

	private final Runnable play = new Runnable() {
		@Override
		public void run() {
			// The modulo wraps the page index: with 3 items, page 2 moves to (2+1)%3 = 0. The
			// runnable posts itself again, so it keeps running until it is removed.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % flashItems.size());
			viewPager.postDelayed(this, PLAY_DELAY);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_adv_carousel_layout, container, false);
		tvFlashTitle = (TextView) view.findViewById(R.id.tvFlashTitle);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return flashItems.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own ImageView, because instantiateItem returns
				// that view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final ShowLinkedModel model = flashItems.get(position);
				ImageView imageView = new ImageView(container.getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoaderUtil.display(imageView, model.getImgUrl());
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// type 1 launches the template screen, and the returned fragment is
						// ignored.
						TemplateLogic.skipToTemplate(v.getContext(), model, 1);
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the caption in step with the shown page, for swipes and for automatic
				// turns.
				tvFlashTitle.setText(flashItems.get(position).getTitle());
			}
		});
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridAdapter = new IndexGirdAdapter(getActivity());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both requests use the same keyed show-list call as the left menu, each with its own key
		// and cache entry.
		flashAction = LeftMenuFragment.showByKey(getActivity(), TempHttpParams.HOME_ADVROTATION_KEY,
				new BaseAction.TaskListener() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onPostExecute() {
						if (flashAction.getData() instanceof ShowLinkedModelList) {
							flashItems = ((ShowLinkedModelList) flashAction.getData()).getData();
							viewPager.getAdapter().notifyDataSetChanged();
							// Returns to the first page of the new list. The caption for item 0 is
							// set by hand because selecting the position that is already current
							// does not call onPageSelected.
							viewPager.setCurrentItem(0);
							if (flashItems.size() > 0)
								tvFlashTitle.setText(flashItems.get(0).getTitle());
							// Removing play first stops a second reply from starting a second
							// timer. With one item or none, the carousel stays still.
							viewPager.removeCallbacks(play);
							if (flashItems.size() > 1)
								viewPager.postDelayed(play, PLAY_DELAY);
						}
					}
				});
		gridAction = LeftMenuFragment.showByKey(getActivity(), TempHttpParams.HOME_ITEM,
				new BaseAction.TaskListener() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onPostExecute() {
						if (gridAction.getData() instanceof ShowLinkedModelList) {
							gridAdapter.clear();
							// The reply's list is copied into a List<Object> for addList, after
							// the old cells are cleared, so the reply replaces them.
							gridAdapter.addList(new ArrayList<Object>(((ShowLinkedModelList) gridAction.getData()).getData()));
							gridAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TemplateLogic.skipToTemplate(getActivity(), (ShowLinkedModel) gridAdapter.getItem(position), 1);
	}

	@Override
	public void onDestroyView() {
		// Stops the self-posting runnable so it no longer drives the pager after the view is gone.
		viewPager.removeCallbacks(play);
		super.onDestroyView();
	}
}
