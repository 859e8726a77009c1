package net.dravator.temp.action;

import android.content.Context;

import java.util.HashMap;

import net.dravator.temp.bean.NewsModelList;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 新闻列表: posts the request params (with "action" and "pageSize") and the page index; the data
 * is the page's ArrayList of NewsModel, or null when the request fails or the page is empty.
 */
public class NewsModelAction extends BaseAction {
	private HashMap<String, Object> params;

	public NewsModelAction(Context context) {
		super(context);
	}

	public void setRequestParams(HashMap<String, Object> params) {
		this.params = params;
		pageSize = Integer.parseInt(params.get("pageSize") + "");
	}

	@Override
	protected void doInbackground() {
		params.put("pageIndex", pageIndex);
		NewsModelList list = GsonTools.getObject(
				HttpRequestHelper.post((String) params.get("action"), params), NewsModelList.class);
		update(list != null && HttpRequestHelper.success(list.getStatus())
				&& !list.getData().isEmpty() ? list.getData() : null);
	}
}
