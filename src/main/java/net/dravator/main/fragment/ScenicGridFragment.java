/*
 * Shows a paged three-column grid of news items for one column mid, on top of PullViewFragment's
 * pull-to-refresh and load-more. onloadData fills the shared request parameters with action, page
 * size, mid and module type. BindData adds each page's items to the adapter, clearing them first
 * on a refresh, and sets the footer and load-more from requestAction.hasNextPage. A tap opens
 * either an external link or the detail page.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import net.dravator.d0429.R;
import net.dravator.main.adapter.ScenicGridAdapter;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.NewsModelList;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.fragment.PullViewFragment;

/**
 * 九宫格
 * 
 * @ClassName: ScenicGridFragment
 */
public class ScenicGridFragment extends PullViewFragment {
	private String mid;
	private String action;

	private String showModuleType;

	public ScenicGridFragment(final boolean hasAdvert, final String mid,
			final String action,String showModuleType) {
		this.mid = mid;
		this.action = action;
		this.showModuleType = showModuleType;
		// Kept as arguments too, so a fragment that the system recreates gets them back.
		Bundle args = new Bundle();
		args.putString("mid", mid);
		args.putString("action", action);
		args.putString("showModuleType", showModuleType);
		setArguments(args);
	}

	/**
	 * Fields stay null until onCreate reads them from arguments, if any were set.
	 */
	public ScenicGridFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mid = getArguments().getString("mid");
			action = getArguments().getString("action");
			showModuleType = getArguments().getString("showModuleType");
		}
	}

	@Override
	public View setContentView(final LayoutInflater inflater) {
		return inflater.inflate(R.layout.pull_gridview_layout, null);
	}

	@Override
	protected void BindData(final Object object) {
		NewsModelList newsModelList = (NewsModelList) object;
		// A null or empty page changes nothing, so the footer and load-more keep the state set by
		// the previous page.
		if (newsModelList.getData() != null) {
			final int size = newsModelList.getData().size();
			if (size > 0) {
				// On refresh the old items are cleared so the new first page replaces them; on
				// load-more the page is appended.
				if (isRefresh) {
					baseAdapter.clear();
				}
				baseAdapter.addAll(newsModelList.getData(), true);
				// The number of items in this page goes to hasNextPage. A true answer shows the
				// footer and enables load-more; a false one hides the footer and disables
				// load-more.
				if (requestAction.hasNextPage(size)) {
					abPullToRefreshView.getFooterView().show();
					abPullToRefreshView.setLoadMoreEnable(true);
				} else {
					abPullToRefreshView.getFooterView().hide();
					abPullToRefreshView.setLoadMoreEnable(false);
				}
			}
		}
	}

	@Override
	protected void initAdapter() {
		// View ids and field names pair by position: imgUrl fills ivIcon and title fills
		// scenicNameTxt.
		baseAdapter = new ScenicGridAdapter(getActivity(),
				R.layout.scenic_grid_item_layout, new int[] { R.id.ivIcon,
						R.id.scenicNameTxt }, NewsModel.class, new String[] {
						"imgUrl", "title" });
		gridView.setNumColumns(3);
		gridView.setAdapter(baseAdapter);
	}

	@Override
	protected void onloadData() {
		para = new RequestpPara();
		para.getPara().put("action", TempHttpParams.ACTION_NEWSLISTANDADV);
		para.getPara().put("pageSize", TempHttpParams.PAGE_SIZE);
		para.getPara().put("mid", this.mid);
		para.getPara().put("moduleType", this.showModuleType);
		para.setTargetClass(NewsModelList.class);
		para.isCache = true;
		para.isPage = true;
		// One key per column, so the cached responses of columns do not overwrite each other.
		para.setCacheKey(TempHttpParams.ACTION_NEWSLISTANDADV + this.mid);
	}
	
	@Override
	public void onItemClick(final AdapterView<?> arg0, final View v,
			final int arg2, final long arg3) {
		super.onItemClick(arg0, v, arg2, arg3);
		final NewsModel newsModel = (NewsModel) baseAdapter.getItem(arg2);
		// An isLink of 2 opens linkUrl through an ACTION_VIEW intent. Any other value calls
		// TemplateLogic.skipToDetail by class and method name, so renaming either only fails at
		// run time.
		if (newsModel.getIsLink() == 2) {
			Uri uri = Uri.parse(newsModel.getLinkUrl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else {
			Reflection.callSkipToDetail(
					"net.dravator.main.common.TemplateLogic", "skipToDetail",
					getActivity(), newsModel);
		}
	}
}
