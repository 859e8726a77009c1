/*
 * Base screen for activities that share a title bar with back and right buttons, a pull-to-refresh
 * list and an empty-data view. Subclasses call setContentView, then initView, initXListView and
 * initNotDataView to bind the views these helpers use; until then those view fields are null.
 * Behaviour is customised through hook methods: onLoadData loads the list, and isRefresh tells a
 * pull refresh from a load-more. onClickLeft, clickLoadData and onKeyBack return false by default,
 * which makes the base class take its default step, such as closing the screen with the slide-out
 * animation.
 */
package net.dravator.temp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.listviewrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import net.dravator.dangzeng.R;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.view.PageGestureEvent;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;

@SuppressLint("NewApi")
public abstract class BaseActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	protected RelativeLayout rlTitleLayout;
	protected XListView listView;
	protected UINotDataView uiNotDataView;
	protected UIAlertView alertView;
	protected PageGestureEvent pageGestureEvent;
	protected ImageButton btnBack, btnRight;
	private TextView tvTitle;
	/**
	 * These are instance fields with constant values, so the switch in initTitle can use them as
	 * case labels.
	 */
	protected final int SHOW_LEFT = 1;// 显示左边按钮
	protected final int SHOW_RIGHT = SHOW_LEFT + 1;// 显示右边按钮
	protected final int SHOW_ALL = SHOW_RIGHT + 1;// 显示左右按钮
	protected final int SHOW_NULL = SHOW_ALL + 1;// 两边都不显示按钮
	/**
	 * Set just before onLoadData runs: true after a pull refresh, false after a load-more.
	 */
	protected boolean isRefresh = false;// 列表是下拉刷新还是加载更多

	public XListView getListView() {
		return listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, so initGestureEvent works only after super.onCreate has run.
		pageGestureEvent = new PageGestureEvent(this);
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// Needs the layout already set; the title helpers below use these fields without null
		// checks.
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
		btnRight = (ImageButton) findViewById(R.id.btnRight);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
	}

	public void initGestureEvent(View touchView, final Activity activity) {
		pageGestureEvent.setGestureTouchView(touchView,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {
						// Only a swipe reported as not left closes the screen; a left swipe is
						// ignored.
						if (!isLeft) {
							finishactivity(activity);
						}
					}
				});
	}

	/**
	 * 显示左边button
	 */
	public void showLeftButton(String title, int leftResId) {
		initTitle(title, leftResId, 0, SHOW_LEFT);
	}

	/**
	 * 显示右边button
	 */
	public void showRightButton(String title, int rightResId) {
		initTitle(title, 0, rightResId, SHOW_RIGHT);
	}

	/**
	 * 隐藏全部button
	 */
	public void hidenAllButton(String title) {
		initTitle(title, 0, 0, SHOW_NULL);
	}

	/**
	 * 显示全部button
	 */
	public void showAllButton(String title, int leftResId, int rightResId) {
		initTitle(title, leftResId, rightResId, SHOW_ALL);
	}

	/**
	 * 设置标题背景颜色
	 */
	public void setTitleBackgroundColor(int color) {
		rlTitleLayout.setBackgroundColor(color);
	}

	/**
	 * 设置标题背景图片
	 */
	public void setTitleBackgroundRes(int resId) {
		rlTitleLayout.setBackgroundResource(resId);
	}

	/**
	 * 设置标题文字颜色
	 */
	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String name) {
		tvTitle.setText(name);
	}

	@Override
	protected void onResume() {
		// The Umeng session is resumed here and paused in onStop.
		MobclickAgent.onResume(this);
		super.onResume();

	}

	@Override
	protected void onStop() {
		MobclickAgent.onPause(this);
		super.onStop();

	}

	/**
	 * showMode is one of the SHOW_ constants; an id of 0 clears a button's background. Any other
	 * value keeps the buttons' current visibility.
	 */
	private void initTitle(String title, int leftResId, int rightResId, int showMode) {
		tvTitle.setText(title);
		btnBack.setBackgroundResource(leftResId);
		btnRight.setBackgroundResource(rightResId);
		switch (showMode) {
		case SHOW_LEFT:
			btnBack.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.GONE);
			break;
		case SHOW_RIGHT:
			btnRight.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
			break;
		case SHOW_ALL:
			btnRight.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.VISIBLE);
			break;
		case SHOW_NULL:
			btnRight.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// Both click listeners are installed again on every call, so the latest title setup is the
		// one in effect.
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A subclass returns true from onClickLeft to handle the back button itself;
				// otherwise the screen closes.
				if (!onClickLeft()) {
					finishactivity(BaseActivity.this);
				}
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickRight();
			}
		});
	}

	public void initXListView() {

		listView = (XListView) findViewById(R.id.listView);
		// The image loader keeps loading while the list scrolls and pauses only during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), false, true));
		listView.setOnItemClickListener(this);
		listView.setDivider(null);

		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// A pull refresh starts loading without a network check, unlike load-more below.
				isRefresh = true;
				onLoadData();
			}

			@Override
			public void onLoadMore() {
				if (UIApplication.getInstance().isHasNetWork()) {
					isRefresh = false;
					onLoadData();
				} else {
					// alertView is assigned only in initNotDataView, so that method must have run
					// before a load-more can happen without a network.
					listView.stopLoadMore();
					alertView
							.show(R.drawable.network_error, R.string.network_error);
				}
			}
		});
	}

	/**
	 * 加载数据
	 * 
	 */
	protected void onLoadData() {

	}

	/**
	 * 列表item点击事件，子类按需重写
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

	}

	public void initNotDataView() {
		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		uiNotDataView
				.setClickLoadListener(new UINotDataView.IClickLoadListener() {

					@Override
					public void load() {
						// A subclass returning true from clickLoadData takes over the tap;
						// otherwise, when online, the empty view hides and a pull refresh starts,
						// and when offline the network alert shows and the empty view stays
						// visible.
						if (!clickLoadData()) {
							if (UIApplication.application.isHasNetWork()) {
								uiNotDataView.gone();
								startRefresh();
							} else {
								alertView
										.show(R.drawable.network_error, R.string.network_error);
								uiNotDataView.show();
							}
						}
					}
				});
	}

	public void loadData(BaseAdapter adapter) {
		// Starts a refresh only for an existing adapter with no items; a null adapter or one that
		// holds data is left alone.
		if (adapter != null && adapter.getCount() == 0)
			startRefresh();
	}

	public boolean clickLoadData() {
		return false;
	}

	public void startRefresh() {
		// listView is set only by initXListView; this and the list helpers below rely on it having
		// run.
		listView.startPullRefresh();
	}

	public void stopRefresh() {
		// Stops both indicators, so the list is idle whichever kind of load just finished.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void showLoadMore(boolean isShowLoadMore) {
		if (isShowLoadMore)
			listView.showLoadMore();
		else
			listView.hideLoadMore();
	}

	public void setAdater(BaseAdapter baseAdapter) {
		listView.setAdapter(baseAdapter);
	}

	public boolean isAdapterEmpty(BaseAdapter baseAdapter) {
		// A null adapter gives false.
		return baseAdapter != null && baseAdapter.getCount() < 1;
	}

	/**
	 * 点击左边返回按钮
	 */
	public boolean onClickLeft() {
		return false;
	}

	/**
	 * 点击右边按钮
	 */
	public void onClickRight() {

	}

	/**
	 * 静态方法启动activity.
	 */
	public static void launcher(Context context, Class<?> cla, Bundle bundle) {

		Intent intent = new Intent(context, cla);
		if (bundle != null)
			intent.putExtras(bundle);

		// The cast requires an Activity context; the slide-in transition is set right after
		// startActivity so it applies to this launch.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	/**
	 * 关闭activity并播放退出动画
	 * 
	 * @param context
	 */
	public static void finishactivity(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(0,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here and closes the screen unless onKeyBack returns
		// true; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!onKeyBack(keyCode, event)) {
				finishactivity(this);
			}

			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return false;
	}
}
