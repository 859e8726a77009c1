/*
 * Side menu listing the column titles. onActivityCreated requests the column list with showByKey.
 * On reply, it keeps the models in items, stores them as homeItems in the application params, and
 * fills the adapter with their titles, so each row position matches an index in items. A tap
 * passes the model at that index to the ItemChangeListener, then shows the content pane of the
 * SlidingFragmentActivity host. HomeAdvCarouselFragment also uses showByKey.
 */
package net.dravator.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ab.view.slidingmenu.SlidingFragmentActivity;

import java.util.List;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.data.TempHttpParams;

/**
 * 栏目菜单: lists the columns (key HOME_ITEM), keeps them as the "homeItems" param, and hands the
 * chosen one to the ItemChangeListener before closing the menu.
 */
public class LeftMenuFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ItemChangeListener itemChangeListener;
	private ArrayAdapter<String> adapter;
	private RequestAction action;
	/**
	 * Kept in the same order as the adapter rows, and null until the first reply arrives.
	 */
	private List<ShowLinkedModel> items;

	public interface ItemChangeListener {
		void onItemChange(ShowLinkedModel model);
	}

	public void setItemChangeListener(ItemChangeListener itemChangeListener) {
		// This must be set before the first tap, because onItemClick calls it without a null
		// check.
		this.itemChangeListener = itemChangeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		action = showByKey(getActivity(), TempHttpParams.HOME_ITEM, new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Any result other than a ShowLinkedModelList leaves items and the rows as they
				// were.
				if (action.getData() instanceof ShowLinkedModelList) {
					items = ((ShowLinkedModelList) action.getData()).getData();
					UIApplication.application.setParam("homeItems", items);
					// The rows are cleared and then added, so a second reply replaces the titles
					// instead of appending to them.
					adapter.clear();
					for (ShowLinkedModel model : items) {
						adapter.add(model.getTitle());
					}
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, which works because the rows were built from items in
		// order.
		itemChangeListener.onItemChange(items.get(position));
		((SlidingFragmentActivity) getActivity()).showContent();
	}

	/**
	 * Requests the ShowLinkedModelList of General/GetShowByKey for key; the listener reads the
	 * returned action's data.
	 */
	static RequestAction showByKey(Context context, String key, BaseAction.TaskListener listener) {
		// Runs the request at once and returns the action, so the caller's listener can read
		// getData from it. The cache key is the action name plus key, so HOME_ITEM and
		// HOME_ADVROTATION_KEY each get a separate entry.
		RequestAction requestAction = new RequestAction(context);
		requestAction.setTaskListener(listener);
		RequestpPara para = new RequestpPara();
		para.getPara().put("action", TempHttpParams.ACTION_HOME);
		para.getPara().put("key", key);
		para.setTargetClass(ShowLinkedModelList.class);
		para.isCache = true;
		para.setCacheKey(TempHttpParams.ACTION_HOME + key);
		requestAction.setRequestpPara(para);
		requestAction.execute(true);
		return requestAction;
	}
}
