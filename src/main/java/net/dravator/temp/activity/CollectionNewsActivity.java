/*
 * Lists the user's saved news, reloads it from CollectionNewsAction on every onResume, and lets
 * the user switch the adapter into edit mode with the right button and delete entries. One task
 * listener handles both kinds of result. A doType of 2 means a delete has finished and the data is
 * a Boolean; otherwise the data is the full list. The index of the row being deleted is kept in
 * position between the delete request and its result. Tapping a row opens a detail screen by
 * reflection, chosen by whether the entry has a template type.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.CollectionNewsAction;
import net.dravator.temp.adapter.CollectionAdapter;
import net.dravator.temp.bean.CollectionNewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.TempHttpParams;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class CollectionNewsActivity extends BaseActivity {

	/**
	 * This plain ListView hides the base class's XListView field of the same name, so the base
	 * list helpers don't act on it.
	 */
	private ListView listView;// 列表
	private CollectionAdapter collectionAdapter;// 收藏列表适配器
	private ImageView ivCollectionNull;// 空
	private CollectionNewsAction collectionNewsAction;// 获取收藏list
	/**
	 * Set by the adapter's delete callback and read when the delete result arrives.
	 */
	private int position = -1;// 删除item的下标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate and initView, which look up the title views in
		// it.
		setContentView(R.layout.collection_news_activity);
		super.onCreate(savedInstanceState);
		super.initView();

		showAllButton("我的收藏", R.xml.white_back_click,
				R.xml.collection_edit_click);
		initWidget();
		initGestureEvent(listView, this);
	}

	public void initWidget() {

		ivCollectionNull = (ImageView) findViewById(R.id.ivCollectionNull);
		ivCollectionNull.setImageResource(R.drawable.collection_null_bg);
		listView = (ListView) findViewById(R.id.listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {// 单条点击
				CollectionNewsModel collection = collectionAdapter
						.getItem(arg2);
				Bundle bundle = new Bundle();
				// Entries without a template type open the native detail screen by id and news
				// type; the others open a web screen at their WAP URL.
				if (TextUtils.isEmpty(collection.getTempType())) {
					bundle.putString("id", collection.getNewsId());
					bundle.putString("title", "详情");
					bundle.putInt("type", 2);
					bundle.putString("action", TempHttpParams.ACTION_NEWSDETAIL);
					bundle.putString("newsType", collection.getNewsType());
					Reflection.callLauncher(
							"net.dravator.main.activity.NewsDetailActivity",
							"launcher", CollectionNewsActivity.this, bundle);
				} else {
					bundle.putString("id", collection.getNewsId());
					bundle.putString("linkUrl", collection.getWapUrl());
					bundle.putString("moduleType", collection.getTempType());
					bundle.putBoolean("isNeedComment", true);
					// Comments stay enabled for every template type except this one.
					if ("17010".equals(collection.getTempType()))
						bundle.putBoolean("isNeedComment", false);
					Reflection.callLauncher(
							"net.dravator.main.activity.WapNewsActivity",
							"launcher", CollectionNewsActivity.this, bundle);
				}
			}
		});

		collectionAdapter = new CollectionAdapter(this);
		listView.setAdapter(collectionAdapter);

		collectionNewsAction = new CollectionNewsAction(this);
		collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object obj = collectionNewsAction.getData();
				if (obj != null) {
					// 2: 删除收藏的结果
					if (collectionNewsAction.getDoType() == 2) {
						boolean delete = (Boolean) obj;
						if (delete) {
							// The row is removed only when the delete result is true; the empty
							// check below runs either way.
							collectionAdapter.removeItem(position);
						}

						ArrayList<CollectionNewsModel> newsEntities = collectionAdapter
								.getNewsEntities();

						if (newsEntities != null
								&& newsEntities.size() > 0) {
							ivCollectionNull.setVisibility(View.GONE);
							btnRight.setVisibility(View.VISIBLE);
							// After a removal the adapter is invalidated and set again, so the
							// list redraws from the changed data.
							collectionAdapter.notifyDataSetInvalidated();
							listView.setAdapter(collectionAdapter);
						} else {
							ivCollectionNull.setVisibility(View.VISIBLE);
							btnRight.setVisibility(View.GONE);
						}
					} else {
						// A fresh list replaces the old one: the adapter is cleared first, so an
						// empty result leaves it empty and shows the empty image.
						ArrayList<CollectionNewsModel> list = (ArrayList<CollectionNewsModel>) obj;
						collectionAdapter.clear();
						if (list != null && list.size() > 0) {
							collectionAdapter.setNewsEntities(list);
							ivCollectionNull.setVisibility(View.GONE);
							btnRight.setVisibility(View.VISIBLE);
						} else {
							ivCollectionNull.setVisibility(View.VISIBLE);
							btnRight.setVisibility(View.GONE);
						}
					}
				} else {
					// With no data at all, both the empty image and the edit button are hidden.
					ivCollectionNull.setVisibility(View.GONE);
					btnRight.setVisibility(View.GONE);
				}

			}
		});

		collectionAdapter
				.setOnItemClickCallBack(new CollectionAdapter.IOnItemClickCallBack() {

					@Override
					public void del(CollectionNewsModel collectionNewsEntity,
							int item) {
						position = item;
						collectionNewsAction.del(
								collectionNewsEntity.getNewsId(),
								collectionNewsEntity.getNewsType());
					}

				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is requested again each time the screen comes back into view.
		collectionNewsAction.findByAllNews();
		AnalyticsAgent.onPageStart(this, this.getClass().getName());
		AnalyticsAgent.onResume(this);
	}

	@Override
	public void onClickRight() {
		super.onClickRight();
		// The right button toggles edit mode, and its icon switches to match the new mode.
		collectionAdapter.edit();
		if (collectionAdapter.isEdit()) {
			btnRight.setBackgroundResource(R.xml.edit_finish_click);
		} else {
			btnRight.setBackgroundResource(R.xml.collection_edit_click);

		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// In edit mode with items left, back only leaves edit mode; otherwise the base class
		// closes the screen.
		if (collectionAdapter.isEdit()) {
			if (collectionAdapter.getNewsEntities().size() > 0) {
				collectionAdapter.edit();
				btnRight.setBackgroundResource(R.xml.collection_edit_click);
				return true;
			}
		}
		return super.onKeyBack(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(this, this.getClass().getName());
		AnalyticsAgent.onPause(this);
	}
}
