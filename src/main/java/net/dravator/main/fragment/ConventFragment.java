/*
 * Lists the items of one column through ConventAdapter. The column id travels in the arguments so
 * that the no-argument constructor can recreate the fragment. onCreateView builds the list, then
 * runs a cached RequestAction for the show list of that id, and adds the items when the reply
 * arrives.
 */
package net.dravator.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import net.dravator.main.adapter.ConventAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.data.TempHttpParams;

/**
 * 会展列表: the column's items, two a row.
 */
@SuppressLint("ValidFragment")
public class ConventFragment extends Fragment {
	private ConventAdapter conventAdapter;
	private RequestAction requestAction;

	/**
	 * The system uses this constructor to recreate the fragment, and the column id then comes back
	 * from the saved arguments.
	 */
	public ConventFragment() {
	}

	public ConventFragment(String mid) {
		Bundle args = new Bundle();
		args.putString("mid", mid);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String mid = getArguments().getString("mid");
		ListView listView = new ListView(getActivity());
		listView.setDivider(null);
		conventAdapter = new ConventAdapter(getActivity());
		listView.setAdapter(conventAdapter);
		requestAction = new RequestAction(getActivity());
		requestAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object data = requestAction.getData();
				// Any result other than a ShowLinkedModelList with a non-null list, including a
				// failed request, leaves the list as it was.
				if (data instanceof ShowLinkedModelList && ((ShowLinkedModelList) data).getData() != null) {
					conventAdapter.addAll((ArrayList<ShowLinkedModel>) ((ShowLinkedModelList) data).getData(), true);
				}
			}
		});
		RequestpPara para = new RequestpPara();
		para.getPara().put("action", TempHttpParams.ACTION_SHOWLIST);
		para.getPara().put("id", mid);
		para.setTargetClass(ShowLinkedModelList.class);
		para.isCache = true;
		// The cache key joins the action name and the column id, so each column keeps its own
		// cached reply.
		para.setCacheKey(TempHttpParams.ACTION_SHOWLIST + mid);
		requestAction.setRequestpPara(para);
		requestAction.execute(true);
		return listView;
	}
}
