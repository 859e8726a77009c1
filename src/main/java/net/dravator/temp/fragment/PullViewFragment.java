/*
 * Runs a grid page's load cycle. onCreateView restores mid, takes the subclass's layout, wires the
 * grid and the pull view, creates a RequestAction with its listener, then calls initAdapter and a
 * first loadData(true). Each load sets isRefresh, lets the subclass fill para in onloadData, and
 * executes the request with that para. When a request finishes, the listener ends both pull
 * indicators and passes the result on to BindData.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ab.base.adapter.PowerAdapter;
import com.ab.view.pullview.AbPullToRefreshView;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.RequestpPara;

/**
 * Grid page with pull-to-refresh: subclasses give the layout (with gridView and pullView), the
 * adapter and the request; a reply of the target class reaches BindData.
 */
public abstract class PullViewFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Set by the one-argument constructor and read again from the arguments in onCreateView.
	 */
	protected String mid;
	protected PowerAdapter baseAdapter;
	protected GridView gridView;
	protected AbPullToRefreshView abPullToRefreshView;
	protected RequestpPara para;
	protected RequestAction requestAction;
	protected boolean isRefresh;

	/**
	 * The framework recreates fragments through a public no-argument constructor, so this one has
	 * to stay.
	 */
	public PullViewFragment() {
	}

	public PullViewFragment(String mid) {
		this.mid = mid;
		// Kept as an argument too, so a fragment that the system recreates gets it back.
		Bundle args = new Bundle();
		args.putString("mid", mid);
		setArguments(args);
	}

	public abstract View setContentView(LayoutInflater inflater);

	protected abstract void BindData(Object object);

	protected abstract void initAdapter();

	protected abstract void onloadData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			// The arguments overwrite the field, so mid also survives a recreation, in which the
			// field itself starts out null.
			mid = getArguments().getString("mid");
		}
		View view = setContentView(inflater);
		gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		abPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.pullView);
		abPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView v) {
				loadData(true);
			}
		});
		abPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView v) {
				loadData(false);
			}
		});
		requestAction = new RequestAction(getActivity());
		requestAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Both indicators are finished, since either the header or the footer may have
				// started the request.
				abPullToRefreshView.onHeaderRefreshFinish();
				abPullToRefreshView.onFooterLoadFinish();
				Object data = requestAction.getData();
				// A null or String result is not bound, so the grid keeps the items it already
				// has.
				if (data != null && !(data instanceof String)) {
					BindData(data);
				}
			}
		});
		// The adapter is set up before the first request starts.
		initAdapter();
		loadData(true);
		return view;
	}

	/**
	 * true: first page, replacing the grid; false: the next page.
	 */
	private void loadData(boolean refresh) {
		// Set before onloadData so the subclass can choose the first or the next page from it.
		isRefresh = refresh;
		onloadData();
		// para is read after onloadData, so the subclass has to assign it there; a para it leaves
		// unchanged is sent again.
		requestAction.setRequestpPara(para);
		requestAction.execute(refresh);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
