/*
 * Shows a pull-to-refresh list of news titles, with an optional advert image carousel as a header,
 * all built in onActivityCreated before startRefresh is called. When hasAdvert is set, onLoadData
 * asks only for adverts, and the advert listener requests the news list once that call returns,
 * whatever it returned. Without adverts, the list is requested directly. The carousel has no
 * placeholder pages and no auto-play, so setShowNum counts pages from position + 1. constans lets
 * callers test whether a point falls on the carousel.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.d0429.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.adapter.NewsModleAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.help.ViewConstansPointUtil;
import net.dravator.temp.view.ChildViewPager;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 只有标题
 * 
 */
public class NewsOnlyTitleFragment extends BaseFragment {

	private NewsModelAction newsModelAction;// 普通新闻
	private NewsModleAdapter newsModleAdapter;// 普通新闻适配器
	private ChildViewPager viewPager;// 图片广告滚动
	private BigImageAdapter<NewsModel> imageAdapter;// 图片广告滚动适配器
	private TextView tvCurrNum;// 当前页码
	private TextView tvTitle;// 广告Title
	private NewsModelAction advertNewsAction;// 图片广告滚动新闻
	/**
	 * Carousel page on screen, set by the page listener and read by the tap handler.
	 */
	private int topcurrentindex = 0;
	private String mid;
	private boolean hasAdvert;
	private String action;
	/**
	 * Saved here because the header is inflated later, in onActivityCreated.
	 */
	private LayoutInflater inflater;
	private String showModuleType;

	public NewsOnlyTitleFragment(boolean hasAdvert, String mid, String action,
			String showModuleType) {
		this.mid = mid;
		this.hasAdvert = hasAdvert;
		this.action = action;
		this.showModuleType = showModuleType;
		// Kept as arguments too, so a fragment that the system recreates gets them back.
		Bundle args = new Bundle();
		args.putBoolean("hasAdvert", hasAdvert);
		args.putString("mid", mid);
		args.putString("action", action);
		args.putString("showModuleType", showModuleType);
		setArguments(args);
	}

	public NewsOnlyTitleFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Argument values replace the constructor values; with the no-argument constructor and no
		// arguments, the fields keep their defaults of false and null.
		if (getArguments() != null) {
			hasAdvert = getArguments().getBoolean("hasAdvert");
			mid = getArguments().getString("mid");
			action = getArguments().getString("action");
			showModuleType = getArguments().getString("showModuleType");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.advert_news_page_layout, null);
		this.inflater = inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The carousel exists only when hasAdvert is set; otherwise viewPager, imageAdapter and
		// advertNewsAction stay null.
		if (hasAdvert) {
			View viewPagerView = inflater.inflate(
					R.layout.advert_page_layout, null);
			tvCurrNum = (TextView) viewPagerView.findViewById(R.id.tvCurrNum);
			// Counter and title stay hidden until setShowNum fills them from loaded adverts.
			tvCurrNum.setVisibility(View.INVISIBLE);
			tvTitle = (TextView) viewPagerView.findViewById(R.id.tvTitle);
			tvTitle.setVisibility(View.INVISIBLE);
			viewPager = (ChildViewPager) viewPagerView
					.findViewById(R.id.viewPager);
			imageAdapter = new BigImageAdapter<NewsModel>(getActivity());
			viewPager.setAdapter(imageAdapter);
			listView.addXHeadView(viewPagerView, false);
			viewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int arg0) {
							setShowNum(arg0);
							topcurrentindex = arg0;
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});

			viewPager
					.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

						@Override
						public void onSingleTouch() {
							// The advert at topcurrentindex is opened through
							// TemplateLogic.skipToDetail, called by reflection.
							NewsModel newsAdvert = imageAdapter
									.getItem(topcurrentindex);
							if (newsAdvert != null) {
								Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail", getActivity(), newsAdvert);
							}
						}
					});
			advertNewsAction = new NewsModelAction(getActivity());
			advertNewsAction.setTaskListener(new BaseAction.TaskListener() {

				@Override
				public void onPreExecute() {

				}

				@Override
				public void onPostExecute() {
					Object obj = advertNewsAction.getData();
					// Non-empty results replace the carousel and label its first page; null or
					// empty results leave the header as it was.
					if (obj != null) {
						ArrayList<NewsModel> alAdvNews = (ArrayList<NewsModel>) obj;
						if (alAdvNews != null && alAdvNews.size() > 0) {
							imageAdapter.clear();
							imageAdapter.addList(alAdvNews);
							listView.showHeadView();
							setShowNum(0);
						}
					}
					// The list request follows every advert response, so with hasAdvert this
					// listener is the only way onLoadData reaches requsetNewsList.
					requsetNewsList();
				}
			});
		}
		/**
		 * 新闻
		 */
		newsModleAdapter = new NewsModleAdapter(getActivity(),
				R.layout.news_onlytitle_txt_item_layout,
				new int[] { R.id.tvNewsTxt }, NewsModel.class,
				new String[] { "title" });
		setAdater(newsModleAdapter);
		newsModelAction = new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object obj = newsModelAction.getData();
				// The refresh indicator is stopped and the empty view hidden before the data is
				// checked.
				stopRefresh();
				uiNotDataView.gone();
				if (obj != null) {
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) obj;
					// A refresh replaces the rows and a page load appends them; a non-null empty
					// list keeps the current rows and calls hasNextPage with 0.
					if (alNews != null && alNews.size() > 0) {
						if (isRefresh) {
							newsModleAdapter.clear();
						}
						newsModleAdapter.addAll(alNews, true);
					}
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
				} else {
					showLoadMore(false);
					if (!hasAdvert && isRefresh) {
						// The empty view appears only on a refresh with no header, and only when
						// the adapter is empty.
						if (isAdapterEmpty(newsModleAdapter))
							uiNotDataView.show();
					}
				}
			}
		});
		startRefresh();
	}

	/** 获取 新闻列表数据 **/
	public void requsetNewsList() {
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		requestParams.put("pageSize", TempHttpParams.PAGE_SIZE);
		requestParams.put("mid", mid);
		requestParams.put("moduleType", showModuleType);
		newsModelAction.setRequestParams(requestParams);
		// isRefresh is passed through, and the list listener reads the same flag to decide between
		// clearing and appending.
		newsModelAction.execute(isRefresh);
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// The advert call runs on every load, including page loads, and always as a refresh; the
		// list request then waits for its listener.
		if (hasAdvert) {
			HashMap<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("action", TempHttpParams.ACTION_ADVFORNEWSLIST);
			requestParams.put("pageSize", "5");
			requestParams.put("mid", mid);
			advertNewsAction.setRequestParams(requestParams);
			advertNewsAction.execute(true);
		} else {
			requsetNewsList();
		}
		// The network check runs after the request is sent and only adds an alert; it does not
		// stop the request.
		if (!UIApplication.application.isHasNetWork()) {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// The adapter index is one less than the list position because the list's first row is a
		// header.
		NewsModel newsModel = newsModleAdapter.getItem(position - 1);
		// An isLink of 2 opens linkUrl in whatever app handles ACTION_VIEW; any other value goes
		// to TemplateLogic.skipToDetail by reflection.
		if (newsModel.getIsLink() == 2) {
			Uri uri = Uri.parse(newsModel.getLinkUrl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else {
			Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail", getActivity(), newsModel);
		}
	}

	/**
	 * 设置当前页
	 * 
	 * @param position
	 */
	private void setShowNum(int position) {
		int count = imageAdapter.getCount();
		// The counter is 1-based over the adapter count, so position 0 of 5 shows "1/5". An empty
		// adapter changes nothing, and any exception is swallowed, leaving the labels as they
		// were.
		if (count > 0)
			try {
				tvCurrNum.setText(new StringBuilder()
						.append(position + 1).append("/").append(count)
						.toString());
				NewsModel newsAdvert = imageAdapter.getItem(position);
				tvTitle.setText(newsAdvert.getTitle());
				tvCurrNum.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
			} catch (Exception e) {

			}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page views are reported to the analytics agent under the class name, started on resume
		// and ended on pause.
		AnalyticsAgent.onPageStart(getActivity(), this.getClass().getName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), this.getClass().getName());
	}
	/** 判断坐标点是否落在图片广告滚动区域内 */
	public boolean constans(int x, int y) {

		// Only the carousel pager is tested, not the list below it.
		return ViewConstansPointUtil.checkViewConstansPoint(viewPager, x, y);
	}

}
