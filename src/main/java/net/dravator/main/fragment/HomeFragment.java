/*
 * Default home screen: a list filled from the home content request. onCreateView creates the list
 * and a HomeAdapter that is handed the host cast to FragmentHomeActivity. onActivityCreated then
 * runs a cached RequestAction, and its reply, parsed as IndexList, replaces the rows.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.HomeEntity;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.data.TempHttpParams;

/**
 * 首页时间轴 (home style DEFAULT): the HomeAdapter rows of general/getindexlist.
 */
public class HomeFragment extends Fragment {
	private HomeAdapter adapter;
	private RequestAction action;

	/** Reply of general/getindexlist. */
	static class IndexList {
		/**
		 * Only the data list is declared, so the reply's status is never checked. Success means
		 * only that the result is an IndexList.
		 */
		private ArrayList<HomeEntity> data;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new HomeAdapter((FragmentHomeActivity) getActivity());
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		action = new RequestAction(getActivity());
		action.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Any other result, such as a failed request, keeps the current rows.
				if (action.getData() instanceof IndexList) {
					adapter.clear();
					adapter.addList(new ArrayList<Object>(((IndexList) action.getData()).data));
					adapter.notifyDataSetChanged();
				}
			}
		});
		RequestpPara para = new RequestpPara();
		para.getPara().put("action", TempHttpParams.ACTION_HOMECONTENT);
		para.setTargetClass(IndexList.class);
		para.isCache = true;
		// The cache key is fixed because this request carries no id.
		para.setCacheKey(TempHttpParams.ACTION_HOMECONTENT);
		action.setRequestpPara(para);
		action.execute(true);
	}
}
