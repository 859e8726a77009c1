/*
 * Base fragment that wires an XListView, a UINotDataView and a UIAlertView from a root view.
 * Pull-to-refresh and load-more both end in onLoadData, with isRefresh set first so a subclass
 * knows whether to replace or append its rows; subclasses override onLoadData and onItemClick.
 * initNotDataView has to run before a load-more can happen without a network, because that branch
 * shows alertView, which is only assigned there. initXListView has to run before startRefresh,
 * stopRefresh, showLoadMore or setAdater, all of which use listView.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.chinainternetthings.listviewrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import net.dravator.dangzeng.R;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;

/**
 * Fragment twin of BaseActivity's list helpers: pull-to-refresh list, empty view and alert view,
 * each looked up in the given root view.
 */
public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener,
		ListWithAdvFragment {

	protected XListView listView;
	protected UINotDataView uiNotDataView;
	protected UIAlertView alertView;
	protected boolean isRefresh = false;// 列表是下拉刷新还是加载更多

	public void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		// With Universal Image Loader's flags (false, true), image loading pauses only while the
		// list is flung, not during a normal scroll.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), false, true));
		listView.setOnItemClickListener(this);
		// A null divider draws no line between rows.
		listView.setDivider(null);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// A refresh does not check the network first; only load-more does.
				isRefresh = true;
				onLoadData();
			}

			@Override
			public void onLoadMore() {
				if (UIApplication.getInstance().isHasNetWork()) {
					isRefresh = false;
					onLoadData();
				} else {
					// Ends the footer's loading state so it does not stay stuck when no request is
					// made.
					listView.stopLoadMore();
					alertView.show(R.drawable.network_error, R.string.network_error);
				}
			}
		});
	}

	public void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

			@Override
			public void load() {
				if (UIApplication.application.isHasNetWork()) {
					// Hides the empty view before the list refreshes; without a network it stays
					// visible so the user can tap again.
					uiNotDataView.gone();
					startRefresh();
				} else {
					alertView.show(R.drawable.network_error, R.string.network_error);
					uiNotDataView.show();
				}
			}
		});
	}

	/** 加载数据 */
	public void onLoadData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public void startRefresh() {
		listView.startPullRefresh();
	}

	public void stopRefresh() {
		// Stops both indicators, since the caller may not know whether a refresh or a load-more
		// was running.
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
		// A null adapter counts as not empty; an adapter with 0 items counts as empty.
		return baseAdapter != null && baseAdapter.getCount() < 1;
	}
}
