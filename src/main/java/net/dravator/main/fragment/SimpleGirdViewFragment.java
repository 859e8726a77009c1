/*
 * Shows the shows of one channel, mid, in a four-column grid loaded by a single show-list request.
 * onloadData sets the action, id and target class. BindData adds the result and turns off
 * pull-to-refresh and load-more, since no further pages are requested.
 */
package net.dravator.main.fragment;

import android.view.LayoutInflater;
import android.view.View;

import net.dravator.d0429.R;
import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.fragment.PullViewFragment;

/**
 * 九宫格频道展示
 * 
 * @ClassName: SimpleGirdViewFragment
 */
public class SimpleGirdViewFragment extends PullViewFragment {
	public SimpleGirdViewFragment(final String mid) {
		super(mid);
	}

	public SimpleGirdViewFragment() {
	}

	@Override
	public View setContentView(final LayoutInflater inflater) {
		return inflater.inflate(R.layout.pull_gridview_layout, null);
	}

	@Override
	protected void BindData(final Object object) {
		// Both gestures are switched off only after a non-empty result; a null or empty list
		// leaves them as they were.
		ShowLinkedModelList showLinkedModelList = (ShowLinkedModelList) object;
		if (showLinkedModelList.getData() != null
				&& showLinkedModelList.getData().size() > 0) {
			baseAdapter.addAll(showLinkedModelList.getData(), true);
			abPullToRefreshView.setPullRefreshEnable(false);
			abPullToRefreshView.setLoadMoreEnable(false);
		}
	}

	@Override
	protected void initAdapter() {
		// Two view ids are given but only one field name; imgUrl pairs with ivIcon by position.
		baseAdapter = new SimpleGridAdapter(getActivity(),
				R.layout.grid_simple_conver_layout, new int[] { R.id.ivIcon,
						R.id.ibtnClickActivity }, ShowLinkedModel.class,
				new String[] { "imgUrl" });
		gridView.setNumColumns(4);
		gridView.setAdapter(baseAdapter);
	}

	@Override
	protected void onloadData() {
		para = new RequestpPara();
		para.getPara().put("action", TempHttpParams.ACTION_SHOWLIST);
		para.getPara().put("id", mid);
		para.setTargetClass(ShowLinkedModelList.class);
		para.isCache = true;
		// One key per column id, as NewsPageFragment keys its shows.
		para.setCacheKey(TempHttpParams.ACTION_SHOWLIST + mid);
	}

}
