/*
 * Backs the home timeline list. Each item is a HomeEntity whose key picks one of three row
 * layouts: a block of up to three news entries, an advert banner, or a bar that opens more
 * columns. addList and clear change the data but leave notifyDataSetChanged to the caller. getView
 * first asks getItemViewType for the row type. When no view is recycled it inflates that layout
 * and caches its views in a shared ViewHolder, and in both cases it then binds the entity's data
 * list. Taps go through ItemClickListener, which uses the same keys to open a news detail, play a
 * video, show the activity's menu or open an advert template.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.d0429.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.bean.HomeEntity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.help.VideoPlayerHelper;

/**
 * 首页时间轴适配器
 */
public class HomeAdapter extends BaseAdapter {
	/**
	 * NEWS_MORE_TYPE is visible outside the adapter, while the three values below are private.
	 * getItemViewType returns 0, 2 or 3 from these.
	 */
	public final static int NEWS_MORE_TYPE = 3;

	private final int NEWS_TXT_TYPE = 0;
	private final int NEWS_VIDEO_TYPE = 1;
	private final int NEWS_ADV_TYPE = 2;

	/**
	 * Null until the first addList. getCount, getSize, getItem and clear each treat null as an
	 * empty list.
	 */
	private ArrayList<Object> alObjects;
	private FragmentHomeActivity activity;
	private LayoutInflater mInflater;

	public HomeAdapter(FragmentHomeActivity activity) {
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
	}

	/**
	 * Appends to the current items and creates the list on first use. alObject must be non-null.
	 * Nothing is notified, so the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void addList(ArrayList<Object> alObject) {
		if (alObjects == null) {
			alObjects = new ArrayList<Object>();
		}
		alObjects.addAll(alObject);

	}

	/**
	 * Empties the list but keeps it allocated, and does not notify the view.
	 */
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	@Override
	public int getCount() {
		return (alObjects == null) ? 0 : alObjects.size();
	}

	/**
	 * Gives the same value as getCount.
	 */
	public int getSize() {
		return (alObjects == null) ? 0 : alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null before the first addList. Otherwise position must be within the list size,
		// or get throws.
		return (alObjects == null) ? null : alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Each item must be a HomeEntity. Keys 50003 and 50006 are mapped to their view types, and
	 * every other key, whose data are news items, to the news rows.
	 */
	@Override
	public int getItemViewType(int position) {
		HomeEntity homeEntity = (HomeEntity) getItem(position);
		int key = homeEntity.getKey();
		// The default label shares the branch with HOME_TXT_NEWS. So any key other than advert and
		// more-column yields NEWS_TXT_TYPE, HOME_VIDEO_NEWS included, and the label's place among
		// the cases does not change the result.
		switch (key) {
		case TempHttpParams.HOME_ADVERT:
			key = NEWS_ADV_TYPE;
			break;
		case TempHttpParams.HOME_TXT_NEWS:
		default:
			key = NEWS_TXT_TYPE;
			break;
		case TempHttpParams.HOME_MORE_COLUMN:
			key = NEWS_MORE_TYPE;
			break;
		}
		return key;
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps one recycle pool per type. Every value getItemViewType returns (0, 2 or
		// 3) must be below this count.
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is needed before inflating. A recycled convertView comes from the pool of the
		// same type, so its tag holds a ViewHolder filled for that layout.
		int type = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			// Only the fields of the layout inflated below are set; the rest of this holder stays
			// null.
			holder = new ViewHolder();
			switch (type) {
			case NEWS_TXT_TYPE:
				convertView = mInflater
						.inflate(R.layout.home_news_txt_layout, null);
				holder.ivNewsImgOne = (ImageView) convertView
						.findViewById(R.id.ivNewsImgOne);
				holder.videoPlayOne = (ImageView) convertView
						.findViewById(R.id.videoPlayOne);//播放视频
				holder.tvNewsTxtOne = (TextView) convertView
						.findViewById(R.id.tvNewsTxtOne);
				holder.tvNewssummaryOne = (TextView) convertView.findViewById(R.id.tvNewssummaryOne);
				holder.llNewsLayoutOne = (LinearLayout) convertView
						.findViewById(R.id.llNewsLayoutOne);
				holder.ivNewsImgTwo = (ImageView) convertView
						.findViewById(R.id.ivNewsImgTwo);
				holder.videoPlayTwo = (ImageView) convertView
						.findViewById(R.id.videoPlayTwo);//播放视频
				holder.tvNewsTxtTwo = (TextView) convertView
						.findViewById(R.id.tvNewsTxtTwo);
				holder.tvNewssummaryTwo = (TextView) convertView.findViewById(R.id.tvNewssummaryTwo);
				holder.llNewsLayoutTwo = (LinearLayout) convertView
						.findViewById(R.id.llNewsLayoutTwo);
				holder.ivNewsImgThree = (ImageView) convertView
						.findViewById(R.id.ivNewsImgThree);
				holder.videoPlayThree = (ImageView) convertView
						.findViewById(R.id.videoPlayThree);//播放视频
				holder.tvNewsTxtThree = (TextView) convertView
						.findViewById(R.id.tvNewsTxtThree);
				holder.tvNewssummaryThree = (TextView) convertView.findViewById(R.id.tvNewssummaryThree);
				holder.llNewsLayoutThree = (LinearLayout) convertView
						.findViewById(R.id.llNewsLayoutThree);
				holder.tagTextView1 = (TextView) convertView
						.findViewById(R.id.lableItemOne);
				holder.tagTextView2 = (TextView) convertView
						.findViewById(R.id.lableItemTwo);
				holder.tagTextView3 = (TextView) convertView
						.findViewById(R.id.lableItemThree);
				holder.newsImageFrameLayout1=(FrameLayout) convertView.findViewById(R.id.newsImageFrameLayout1);
				holder.newsImageFrameLayout2=(FrameLayout) convertView.findViewById(R.id.newsImageFrameLayout2);
				holder.newsImageFrameLayout3=(FrameLayout) convertView.findViewById(R.id.newsImageFrameLayout3);
				break;
			case NEWS_MORE_TYPE:
				convertView = mInflater.inflate(R.layout.more_column_bar_layout,
						null);
				holder.frameMoreColumn = (FrameLayout) convertView
						.findViewById(R.id.frameMoreColumn);
				break;
			case NEWS_ADV_TYPE:
				convertView = mInflater.inflate(R.layout.home_advert_layout,
						null);
				holder.ivAdvertImg = (ImageView) convertView
						.findViewById(R.id.ivAdvertImg);
				holder.tvBigAdvertTxtNewsTitle = (TextView) convertView
						.findViewById(R.id.tvBigAdvertTxtNewsTitle);
				holder.ibtnAdvert = (ImageButton) convertView
						.findViewById(R.id.ibtnAdvert);
				holder.advertframeLayout = (FrameLayout) convertView
						.findViewById(R.id.advertframeLayout);
				break;

			}
			// The tagged holder lets later recycles skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case NEWS_TXT_TYPE:
			HomeEntity homeEntity = (HomeEntity) getItem(position);
			// The data list holds the NewsModel entries for this row. Only the first three are
			// shown, and any further entries are ignored.
			ArrayList<Object> homeItemEntity = homeEntity.getData();
			if (null != homeItemEntity) {
				// All three slots are hidden first because a recycled row may still show slots
				// from an entity with more news. For example, two entries leave slot three GONE
				// after the checks below.
				holder.llNewsLayoutOne.setVisibility(View.GONE);
				holder.llNewsLayoutTwo.setVisibility(View.GONE);
				holder.llNewsLayoutThree.setVisibility(View.GONE);

				if (homeItemEntity.size() > 0) {
					try {
						// This cast, and the casts for slots two and three, throw for an entry
						// that is not a NewsModel. The empty catch then stops binding, so slots
						// already made visible keep their content and later slots stay hidden.
						NewsModel itemEntityNewsOne = (NewsModel) homeItemEntity
								.get(0);
						holder.llNewsLayoutOne.setVisibility(View.VISIBLE);
						holder.llNewsLayoutOne
								.setOnClickListener(new ItemClickListener(
										TempHttpParams.HOME_TXT_NEWS,
										itemEntityNewsOne));

						String imgUrlOne = itemEntityNewsOne.getImgUrl();
						final int newTypeOne = itemEntityNewsOne.getNewsType();
						final String descriptionOne = itemEntityNewsOne.getDescription();
						
						// Every optional part gets its visibility set in both branches, because a
						// recycled row may carry the state of a previous item. An empty or null
						// URL hides the whole image frame.
						if (!TextUtils.isEmpty(imgUrlOne)) {
							holder.newsImageFrameLayout1.setVisibility(View.VISIBLE);
							ImageLoaderUtil.display(holder.ivNewsImgOne,
									imgUrlOne);
						}else{
							holder.newsImageFrameLayout1.setVisibility(View.GONE);
						}
						
						// Only the overlay depends on this type. The slot's tap still goes to the
						// detail screen under the HOME_TXT_NEWS key.
						if(newTypeOne==100002){
							holder.videoPlayOne.setVisibility(View.VISIBLE);
						}else{
							holder.videoPlayOne.setVisibility(View.GONE);
						}
						
						// TextUtils.isEmpty treats null and an empty string alike, so a missing
						// summary or tag collapses its view with GONE instead of leaving blank
						// space.
						if(!TextUtils.isEmpty(descriptionOne)){
							holder.tvNewssummaryOne.setVisibility(View.VISIBLE);
							holder.tvNewssummaryOne.setText(descriptionOne);
						}else{
							holder.tvNewssummaryOne.setVisibility(View.GONE);
						}
						
						holder.tvNewsTxtOne.setText(itemEntityNewsOne
								.getTitle());
			  			String tag = itemEntityNewsOne.getNewsTag();
						if (!TextUtils.isEmpty(tag)) {
							holder.tagTextView1.setVisibility(View.VISIBLE);
							holder.tagTextView1.setText(tag);
						}else{
							holder.tagTextView1.setVisibility(View.GONE);
						}
						// Slots two and three repeat slot one's binding for indexes 1 and 2. Each
						// size check stands alone, and size > 2 implies size > 1, so slot two is
						// always bound before slot three.
						if (homeItemEntity.size() > 1) {
							NewsModel itemEntityNewsTwo = (NewsModel) homeItemEntity
									.get(1);
							holder.llNewsLayoutTwo.setVisibility(View.VISIBLE);
							holder.llNewsLayoutTwo
									.setOnClickListener(new ItemClickListener(
											TempHttpParams.HOME_TXT_NEWS,
											itemEntityNewsTwo));

							String imgUrlTwo = itemEntityNewsTwo.getImgUrl();
							final int newTypeTwo = itemEntityNewsTwo.getNewsType();
							final String descriptionTwo = itemEntityNewsTwo.getDescription();
							
							if (!TextUtils.isEmpty(imgUrlTwo)) {
								holder.newsImageFrameLayout2.setVisibility(View.VISIBLE);
								ImageLoaderUtil.display(holder.ivNewsImgTwo,
										imgUrlTwo);
							}else{
								holder.newsImageFrameLayout2.setVisibility(View.GONE);
							}
							
							if(newTypeTwo==100002){
								holder.videoPlayTwo.setVisibility(View.VISIBLE);
							}else{
								holder.videoPlayTwo.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(descriptionTwo)){
								holder.tvNewssummaryTwo.setVisibility(View.VISIBLE);
								holder.tvNewssummaryTwo.setText(descriptionTwo);
							}else{
								holder.tvNewssummaryTwo.setVisibility(View.GONE);
							}
							holder.tvNewsTxtTwo.setText(itemEntityNewsTwo
									.getTitle());
				  			String tag2 = itemEntityNewsTwo.getNewsTag();
							if (!TextUtils.isEmpty(tag2)) {
								holder.tagTextView2.setVisibility(View.VISIBLE);
								holder.tagTextView2.setText(tag2);
							}else{
								holder.tagTextView2.setVisibility(View.GONE);
							}
						}

						if (homeItemEntity.size() > 2) {
							NewsModel itemEntityNewsThree = (NewsModel) homeItemEntity
									.get(2);
							holder.llNewsLayoutThree
									.setVisibility(View.VISIBLE);
							holder.llNewsLayoutThree
									.setOnClickListener(new ItemClickListener(
											TempHttpParams.HOME_TXT_NEWS,
											itemEntityNewsThree));

							String imgUrlThree = itemEntityNewsThree
									.getImgUrl();
							final int newTypeThree = itemEntityNewsThree.getNewsType();
							final String descriptionThree = itemEntityNewsThree.getDescription();
							
							if (!TextUtils.isEmpty(imgUrlThree)) {
								holder.newsImageFrameLayout3.setVisibility(View.VISIBLE);
								ImageLoaderUtil.display(holder.ivNewsImgThree,
										imgUrlThree);
							}else{
								holder.newsImageFrameLayout3.setVisibility(View.GONE);
							}
							
							if(newTypeThree==100002){
								holder.videoPlayThree.setVisibility(View.VISIBLE);
							}else{
								holder.videoPlayThree.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(descriptionThree)){
								holder.tvNewssummaryThree.setVisibility(View.VISIBLE);
								holder.tvNewssummaryThree.setText(descriptionThree);
							}else{
								holder.tvNewssummaryThree.setVisibility(View.GONE);
							}
							holder.tvNewsTxtThree.setText(itemEntityNewsThree
									.getTitle());
				  			String tag3 = itemEntityNewsThree.getNewsTag();
							if (!TextUtils.isEmpty(tag3)) {
								holder.tagTextView3.setVisibility(View.VISIBLE);
								holder.tagTextView3.setText(tag3);
							}else{
								holder.tagTextView3.setVisibility(View.GONE);
							}
						}
					} catch (Exception e) {
					}
				}
			}
			break;

		case NEWS_MORE_TYPE:
			// The bar carries no model: its listener gets the HOME_MORE_COLUMN key and a null
			// entity, and its onClick only opens the activity's menu.
			if (null != holder.frameMoreColumn) {
				holder.frameMoreColumn.setOnClickListener(new ItemClickListener(
						TempHttpParams.HOME_MORE_COLUMN, null));
			}
			break;
		case NEWS_ADV_TYPE:
			ArrayList<Object> homeItemEntityAdv = ((HomeEntity) getItem(position))
					.getData();
			// A null or empty data list hides the banner. Otherwise only the first entry is shown,
			// and it must be a ShowLinkedModel or the cast throws into the empty catch.
			if (null != homeItemEntityAdv && homeItemEntityAdv.size()>0) {
				holder.advertframeLayout.setVisibility(View.VISIBLE);
				try {
					if (null != holder.advertframeLayout) {
						ShowLinkedModel sl = (ShowLinkedModel) homeItemEntityAdv
								.get(0);
						// The listener goes on the advert button rather than on the frame, so only
						// taps on ibtnAdvert open the template.
						holder.ibtnAdvert.setOnClickListener(new ItemClickListener(
								TempHttpParams.HOME_ADVERT, sl));
						ImageLoaderUtil.display(holder.ivAdvertImg,
								sl.getImgUrl(), R.drawable.home_big_bg);
						holder.tvBigAdvertTxtNewsTitle.setText(sl.getTitle());
					}
				} catch (Exception e) {
				}
			}else{
				holder.advertframeLayout.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}

	/**
	 * Holds the key chosen when the row was bound and that slot's model. onClick dispatches on the
	 * key, and for the model-based keys it checks the model's class, so a null or mismatched
	 * model, or an unknown key, makes the tap do nothing.
	 */
	public class ItemClickListener implements View.OnClickListener {
		private int key;
		private Object homeItemEntity;

		public ItemClickListener(int key, Object homeItemEntity) {
			this.homeItemEntity = homeItemEntity;
			this.key = key;
		}

		@Override
		public void onClick(View v) {
			switch (key) {
			case TempHttpParams.HOME_TXT_NEWS:
				if (homeItemEntity instanceof NewsModel) {
					NewsModel newsModle = (NewsModel) homeItemEntity;
					TemplateLogic.skipToDetail(activity, newsModle);
				}
				break;
			case TempHttpParams.HOME_VIDEO_NEWS:
				if(homeItemEntity instanceof NewsModel){
					NewsModel videoModel=(NewsModel)homeItemEntity;
					// Plays the model's video URL through VideoPlayerHelper with the adapter's
					// activity.
					VideoPlayerHelper.palyVideo(videoModel.getVideoUrl(),activity,null);
				}
				break;
			case TempHttpParams.HOME_MORE_COLUMN:
				// Uses the menu field of the FragmentHomeActivity given to the constructor, so
				// that menu must be set before any bar is tapped.
				activity.menu.showMenu();
				break;

			case TempHttpParams.HOME_ADVERT:
				if (homeItemEntity instanceof ShowLinkedModel) {
					ShowLinkedModel showModel = (ShowLinkedModel) homeItemEntity;
					// Same call shape as ConventAdapter's ItemClick, with 1 as the last argument.
					TemplateLogic.skipToTemplate(activity, showModel,
							1);
				}
				break;
			
			}
		}
	}

	/**
	 * One holder class serves all three layouts. Which fields are non-null depends on the type the
	 * row was inflated for, so binding code must touch only its own type's fields.
	 */
	public static class ViewHolder {
		FrameLayout newsImageFrameLayout1,newsImageFrameLayout2,newsImageFrameLayout3;
		ImageView ivNewsImgOne, videoPlayOne, ivNewsImgTwo, videoPlayTwo, ivNewsImgThree, videoPlayThree, ivAdvertImg;
		TextView tvNewsTxtOne,tvNewssummaryOne, tvNewsTxtTwo,tvNewssummaryTwo, tvNewsTxtThree,tvNewssummaryThree;
		TextView tvBigAdvertTxtNewsTitle;
		LinearLayout llNewsLayoutOne, llNewsLayoutTwo, llNewsLayoutThree;
		
		FrameLayout frameMoreColumn, advertframeLayout;
		ImageButton ibtnAdvert;
		TextView tagTextView1,tagTextView2,tagTextView3;
	}
}
