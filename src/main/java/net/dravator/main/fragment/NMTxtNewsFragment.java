/*
 * Shows a paged, pull-to-refresh list of news items, with an optional header carousel of advert
 * images that loops and advances on its own. Setup runs in onActivityCreated. It builds the header
 * when hasAdvert is set, then the list adapter and two NewsModelAction requests whose listeners
 * fill the adapters, and then calls startRefresh. onLoadData sends the advert request only on a
 * refresh and sends the list request every time. The carousel counter reads currNum, which maps
 * each pager position to the number shown, and the scroll listener swaps a placeholder page at
 * either end for the matching real page. topcurrentindex is shared by the page listener, the
 * auto-play handler, setShowNum and the tap handler.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.listviewrefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.d0429.R;
import net.dravator.main.adapter.NMNewsModleAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.ChildViewPager;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class NMTxtNewsFragment extends BaseFragment {

	private NewsModelAction newsModelAction;// 普通新闻
	private NMNewsModleAdapter newsModleAdapter;// 普通新闻适配器
	private ChildViewPager viewPager;// 图片广告滚动
	private BigImageAdapter<NewsModel> imageAdapter;// 图片广告滚动适配器
	private TextView tvCurrNum;// 当前页码
	private TextView tvTitle;// 广告Title
	private NewsModelAction advertNewsAction;// 图片广告滚动新闻
	/**
	 * Pager position of the carousel page on screen; the tap handler reads it to pick the advert
	 * to open.
	 */
	private int topcurrentindex = 0;
	/**
	 * Number to show for each pager position; it is built in the advert listener and setShowNum
	 * reads its length, so it must be set before setShowNum runs.
	 */
	private int[] currNum;
	private String mid;
	private boolean hasAdvert;
	private String action;
	/**
	 * Saved here because the header is inflated later, in onActivityCreated.
	 */
	private LayoutInflater inflater;
	private String showModuleType;

	
	/**
	 * constructor
	 * 
	 * @param hasAdvert
	 *            是否有图片广告滚动
	 * @param mid
	 * @param action
	 * @param showModuleType
	 */
	public NMTxtNewsFragment(boolean hasAdvert, String mid, String action,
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

	/**
	 * constructor
	 */
	public NMTxtNewsFragment() {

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
		listView = (XListView) view.findViewById(R.id.listView);
		this.inflater = inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The carousel and its listeners exist only when hasAdvert is set; otherwise viewPager,
		// imageAdapter and advertNewsAction stay null.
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
			viewPager.setOffscreenPageLimit(1);//图片滚动预加载数量
			imageAdapter = new BigImageAdapter<NewsModel>(getActivity(), true);
			viewPager.setAdapter(imageAdapter);
			listView.addXHeadView(viewPagerView, false);
			adaptAdvLayout();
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

						/**
						 * 到达首尾的占位页时跳转到对应的真实页，实现循环滚动
						 */
						@Override
						public void onPageScrollStateChanged(int state) {
							// With a getCount() of 5, settling on position 4 jumps without
							// animation to 1, and settling on 0 jumps to 3.
							if (state == ViewPager.SCROLL_STATE_IDLE) {
								if (topcurrentindex == (viewPager.getAdapter()
										.getCount() - 1)) {
									viewPager.setCurrentItem(1, false);
								} else if (topcurrentindex == 0) {
									viewPager
											.setCurrentItem(
													viewPager.getAdapter()
															.getCount() - 2,
													false);
								}
							}

						}

					});
			viewPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A finger down pauses auto-play and lifting it restarts the 4000 ms delay,
					// but only with more than two adverts loaded; returning false leaves the event
					// to the pager, so swiping still works.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						if (imageAdapter.getAlObjects().size() > 2) {
							executeStopPlay();
						}					
					}else if (event.getAction()==MotionEvent.ACTION_UP){
						if (imageAdapter.getAlObjects().size() > 2) {
							executeStartPlay();
						}						
					}
					return false;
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
					// Null data empties and hides the header; a non-null empty list changes
					// nothing.
					if (obj != null) {
						ArrayList<NewsModel> alAdvNews = (ArrayList<NewsModel>) obj;
						if (alAdvNews != null && alAdvNews.size() > 0) {
							imageAdapter.clear();
							imageAdapter.addList(alAdvNews);
							listView.showHeadView();
							// With n of 2 or more adverts, currNum has n + 2 entries: the first
							// shows n, the last shows 1 and the rest show their own index. For 3
							// adverts it is [3, 1, 2, 3, 1], and the carousel starts on position 1
							// with auto-play on.
							if (alAdvNews.size() >= 2) {
								currNum = new int[alAdvNews.size() + 2];
								for (int i = 0; i < currNum.length; i++) {
									if (i == 0) {
										currNum[0] = alAdvNews.size();
									} else if (i == currNum.length - 1) {
										currNum[currNum.length - 1] = 1;
									} else {
										currNum[i] = i;
									}
								}
								setShowNum(1);
								viewPager.setCurrentItem(1);
								executeStartPlay();
							} else {
								// A single advert gets a one-entry currNum, which makes setShowNum
								// hide the counter, and auto-play is not started.
								currNum = new int[1];
								setShowNum(0);
								viewPager.setCurrentItem(0);
							}
						}
					} else {
						imageAdapter.clear();
						imageAdapter.notifyDataSetChanged();
						listView.hideHeadView();
					}
				}
			});
		}

		/**
		 * 新闻
		 */
		newsModleAdapter = new NMNewsModleAdapter(getActivity(),
				R.layout.nm_news_txt_item_layout, new int[] { R.id.ivNewsImg,
						R.id.tvNewsTxt, R.id.tvNewssummary, R.id.videoPlay },
				NewsModel.class, new String[] { "imgUrl", "title",
						"description" });
		listView.setAdapter(newsModleAdapter);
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
					// The empty view is shown only when there is no carousel and the call was a
					// refresh.
					if (!hasAdvert && isRefresh) {
						if (newsModleAdapter != null) {
							newsModleAdapter.clear();
						}
						uiNotDataView.show();
					}
				}
			}
		});
		startRefresh();
	}

	@Override
	public void onLoadData() {
		// Adverts are fetched only on a refresh, five at a time and always as a refresh; loading
		// further pages requests only the list.
		if (hasAdvert) {
			if (isRefresh) {
				HashMap<String, Object> requestParams = new HashMap<String, Object>();
				requestParams.put("action", TempHttpParams.ACTION_ADVFORNEWSLIST);
				requestParams.put("pageSize", "5");
				requestParams.put("mid", mid);
				advertNewsAction.setRequestParams(requestParams);
				advertNewsAction.execute(true);
			}
		}
		requsetNewsList();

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

	/** 调整大图广告布局 **/
	private void adaptAdvLayout() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// The header keeps a 16:10 shape against the screen width, so a display 1080 px wide gives
		// a pager 675 px tall.
		double headerHeight = display.getWidth() * 0.625;
		RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(display.getWidth(),
				(int) headerHeight);
		viewPager.setLayoutParams(laParams);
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
		// topcurrentindex follows position even when the labels cannot be updated.
		topcurrentindex = position;
		int count = currNum.length;
		// Any exception inside, such as a position outside currNum, is swallowed and leaves the
		// labels as they were.
		try {
			if (count > 0) {
				// A one-entry currNum hides the counter; otherwise the total is the length minus
				// the two placeholders, so for [3, 1, 2, 3, 1] position 0 shows "3/3" and position
				// 4 shows "1/3".
				if (count == 1) {
					tvCurrNum.setVisibility(View.GONE);
				} else {
					count = count - 2;
					tvCurrNum.setVisibility(View.VISIBLE);
				}
				tvCurrNum.setText(new StringBuilder().append(currNum[position])
						.append("/").append(count).toString());
				NewsModel newsAdvert = imageAdapter.getItem(position);
				tvTitle.setText(newsAdvert.getTitle());
				tvTitle.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 开始滚动播放
	 */
	public void executeStartPlay() {
		// Pending ticks are cleared first, so only one tick is ever queued and repeated starts do
		// not speed up the carousel.
		if (handle != null) {
			handle.removeMessages(0);
			handle.sendEmptyMessageDelayed(0, 4000);
		}
	}

	/**
	 * 停止滚动播放
	 */
	public void executeStopPlay() {
		if (handle != null) {
			handle.removeMessages(0);
		}
	}

	/**
	 * This ticks every 4000 ms on the main thread and reschedules itself after every message, so
	 * only removeMessages(0) stops it, as executeStopPlay does at onDestroy.
	 */
	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {

			// Each tick moves one page and wraps to 0 once the index reaches the advert count;
			// with 3 adverts, 2 becomes 3 and then 0.
			if (imageAdapter.getAlObjects() != null) {
				topcurrentindex++;
				if (topcurrentindex == imageAdapter.getAlObjects().size()) {
					topcurrentindex = 0;
				}

				if (topcurrentindex < imageAdapter.getAlObjects().size()) {
					NewsModel ad = imageAdapter.getItem(topcurrentindex);
					if (ad != null) {
						setShowNum(topcurrentindex);
						viewPager.setCurrentItem(topcurrentindex);
					}
				}
			}
			handle.sendEmptyMessageDelayed(0, 4000);
		}
	};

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
	@Override
	public void onDestroy() {
		super.onDestroy();
		executeStopPlay();
	}

}
