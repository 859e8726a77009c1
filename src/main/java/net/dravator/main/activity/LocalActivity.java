/*
 * Shows the local apps as a list of icon-and-name rows and opens a tapped app's link in
 * WapDetailActivity. onCreate builds the list and its adapter, wires LocalAction's listener, then
 * calls startRefresh. onLoadData runs LocalAction with the base class's isRefresh flag, and the
 * listener's onPostExecute swaps the action's data into the adapter.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.List;

import net.dravator.d0429.R;
import net.dravator.main.action.LocalAction;
import net.dravator.main.entitiy.LocalAppEntity;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.activity.BaseActivity;

/**
 * Lists the local apps (icon and name); a tap opens the app's page.
 */
public class LocalActivity extends BaseActivity {

	private LocalAction localAction;
	private ArrayAdapter<LocalAppEntity> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_app_activity);
		initView();
		showLeftButton("本地应用", R.xml.white_back_click);
		initXListView();
		initNotDataView();
		initGestureEvent(listView, this);

		// The adapter gets resource id 0 because getView inflates local_app_item itself. A
		// recycled convertView is reused, and only its icon and name are bound again.
		adapter = new ArrayAdapter<LocalAppEntity>(this, 0) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.local_app_item, parent, false);
				LocalAppEntity app = getItem(position);
				ImageLoaderUtil.display((ImageView) convertView.findViewById(R.id.ivIcon), app.getImgUrl());
				((TextView) convertView.findViewById(R.id.tvName)).setText(app.getTitle());
				return convertView;
			}
		};
		setAdater(adapter);

		localAction = new LocalAction(this);
		// The listener is set before startRefresh so that the first load's result is handled.
		localAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				stopRefresh();
				showLoadMore(false);
				// The list is cleared before adding, so each load replaces the rows instead of
				// appending to them. A null result leaves the list empty, and an empty list brings
				// up the no-data view.
				adapter.clear();
				List<LocalAppEntity> apps = (List<LocalAppEntity>) localAction.getData();
				if (apps != null)
					adapter.addAll(apps);
				if (adapter.isEmpty())
					uiNotDataView.show();
			}
		});
		startRefresh();
	}

	@Override
	protected void onLoadData() {
		localAction.execute(isRefresh);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// isHide false keeps the refresh button visible on the web page screen.
		LocalAppEntity app = (LocalAppEntity) parent.getItemAtPosition(pos);
		Bundle bundle = new Bundle();
		bundle.putString("title", app.getTitle());
		bundle.putString("linkUrl", app.getLinkUrl());
		bundle.putBoolean("isHide", false);
		launcher(this, WapDetailActivity.class, bundle);
	}
}
