/*
 * Loads the list of shows for one column id and turns each show into a child page of this pager.
 * initData runs from onActivityCreated, after onCreate has restored id and isHomeTemp from the
 * arguments. It builds a RequestAction whose action and target class depend on isHomeTemp. Its
 * listener binds whichever reply type came back. BindData builds one fragment per show through
 * TemplateLogic and passes fragments and models together to BasePageFragment.addData.
 */
package net.dravator.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.dravator.d0429.R;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.HomeItem;
import net.dravator.temp.bean.HomeItemList;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.data.TempHttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组合模板
 * 
 * @ClassName: NewsPageFragment
 */
@SuppressLint("ValidFragment")
public class NewsPageFragment extends BasePageFragment {
	/**
	 * Created anew by each initData call; the listener reads its result back through getData once
	 * the request ends.
	 */
	private RequestAction horizontalAction;

	private String id;
	
	public boolean isHomeTemp = false;
	
	public NewsPageFragment() {
		super();
	}

	/**
	 * Non-default constructor; id and isHomeTemp are kept as arguments too, so a fragment recreated
	 * by the system gets them back.
	 */
	public NewsPageFragment(String id,boolean isHomeTemp) {
		super();
		this.id = id;
		this.isHomeTemp = isHomeTemp;
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putBoolean("isHomeTemp", isHomeTemp);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, as after the no-argument constructor, id stays null and isHomeTemp
		// stays false.
		if (getArguments() != null) {
			id = getArguments().getString("id");
			isHomeTemp = getArguments().getBoolean("isHomeTemp");
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	public void initData() {
		horizontalAction = new RequestAction(getActivity());
		horizontalAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// The loading view stays visible from the start of the request until onPostExecute
				// hides it, whatever the result.
				proloading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				Object object = horizontalAction.getData();

				if (object != null) {
					// A String result is treated as an error reply. When its "data" field is
					// non-empty, that text is shown with the network-error image. Text that is not
					// JSON, or has no "data" field, only reaches printStackTrace.
					if (object instanceof String) {
						try {
							JSONObject jsonObject = new JSONObject(
									object.toString());
							if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
								alertView.show(R.drawable.network_error,
										jsonObject.getString("data"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					} else if(object instanceof HomeItemList){
						// Only the first HomeItem is used, and only its shows are bound. An empty
						// or null list binds nothing.
						HomeItemList homeList = (HomeItemList) object;
						if(homeList.getData() != null && homeList.getData().size() > 0){
							HomeItem item = homeList.getData().get(0);
							if (item.getData() != null && item.getData().size() > 0){
								BindData(item.getData());
							}
						}
					}else {
						// Any other result is cast to ShowLinkedModelList, the target class chosen
						// in the non-home branch below.
						ShowLinkedModelList showLinkedModelList = (ShowLinkedModelList) object;
						if (showLinkedModelList.getData() != null
								&& showLinkedModelList.getData().size() > 0) {
							BindData(showLinkedModelList.getData());
						}
					}
				}
			}
		});
		RequestpPara para = new RequestpPara();
		para.getPara().put("id", id);
		// The target class set here must match the action, because onPostExecute picks its branch
		// by the type of the result.
		if(isHomeTemp){
			para.getPara().put("action", TempHttpParams.ACTION_HOMECONTENT);
			para.setTargetClass(HomeItemList.class);
		}else{
			para.getPara().put("action", TempHttpParams.ACTION_SHOWLIST);
			para.setTargetClass(ShowLinkedModelList.class);
		}
		para.isCache = true;
		// Action value joined with the id, so each action and id pair caches separately.
		para.setCacheKey(para.getPara().get("action") + id);
		horizontalAction.setRequestpPara(para);
		horizontalAction.execute(true);
	}

	/**
	 * Builds two lists in the same order, so index i holds both model i and the fragment made from
	 * it. Null or empty input returns before addData, leaving any earlier pages as they were.
	 */
	public void BindData(List<ShowLinkedModel> datas) {
		ArrayList<Object> linkedModels = new ArrayList<Object>();
		if (datas == null || datas.size() == 0)
			return;
		ArrayList<Fragment> alFragments = new ArrayList<Fragment>();
		for (int i = 0; i < datas.size(); i++) {
			ShowLinkedModel model = datas.get(i);
			Log.i("NewsPageFragment","ShowLinkedModel:" + "title=" + model.getTitle() +";moduleType=" + model.getShowModuleType());

			linkedModels.add(model);
			// TemplateLogic chooses the fragment from the model; UIMainFragmentView.changeFragment
			// makes the same call with the same third argument.
			Fragment f = TemplateLogic.skipToTemplate(getActivity(), model, 2);
			alFragments.add(f);
		}
		addData(alFragments, linkedModels);
	}
}
