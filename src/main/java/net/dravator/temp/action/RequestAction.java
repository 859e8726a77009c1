package net.dravator.temp.action;

import android.content.Context;

import java.util.HashMap;

import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the RequestpPara's map to its "action". getData() is the parsed target class when the
 * reply succeeds, the reply text when it carries a message, or null without any reply. With
 * isCache a good reply (of a paged request, its first page) is kept under the cache key and
 * served when the request fails.
 */
public class RequestAction extends BaseAction {
	private RequestpPara requestpPara;
	private CacheJsonAction cacheJsonAction = new CacheJsonAction();

	public RequestAction(Context context) {
		super(context);
	}

	public void setRequestpPara(RequestpPara requestpPara) {
		this.requestpPara = requestpPara;
	}

	@Override
	protected void doInbackground() {
		HashMap<String, Object> para = requestpPara.getPara();
		if (para.get("pageSize") != null) {
			pageSize = Integer.parseInt(para.get("pageSize").toString());
		}
		if (requestpPara.isPage) {
			para.put("pageIndex", pageIndex);
		}
		boolean isCache = requestpPara.isCache && (!requestpPara.isPage || pageIndex == 1);
		String json = HttpRequestHelper.post((String) para.get("action"), para);
		if (json == null && isCache) {
			json = cacheJsonAction.get(requestpPara.getCacheKey());
		}
		Object data = json;
		try {
			if (json != null && HttpRequestHelper.success(new JSONObject(json).getInt("status"))) {
				data = GsonTools.getObject(json, requestpPara.getTargetClass());
				if (isCache) {
					cacheJsonAction.put(requestpPara.getCacheKey(), json);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		update(data);
	}
}
