/*
 * Fetches the local app list in a background call. A parameter map holds the action name, a fixed
 * parentArea and needimg, and every entry is sent as a form field. The URL is the first appConfing
 * entry with the action name appended. The reply is parsed into a LocalAppListEntity, and its list
 * is handed to the inherited update. It hands over null when the reply is empty, unparsable or not
 * successful.
 */
package net.dravator.main.action;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.main.common.HttpParams;
import net.dravator.main.entitiy.LocalAppEntity;
import net.dravator.main.entitiy.LocalAppListEntity;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.CacheJsonAction;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.HttpRequestHelper;
import net.dravator.temp.data.TempHttpParams;

import org.apache.http.message.BasicNameValuePair;

public class LocalAction extends BaseAction {
	CacheJsonAction cacheNewsAction = new CacheJsonAction();

	public LocalAction(Context context) {
		super(context);
	}


	@Override
	protected void doInbackground() {
		List<LocalAppEntity> result = null;
		HashMap<String, Object> parm = new HashMap<String, Object>();
		parm.put("action", HttpParams.ACTION_LOCAL_APP);
		parm.put("parentArea", "360000");
		parm.put("needimg", "0");

		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (parm.get("moduleType") != null) {
			params.add(new BasicNameValuePair("moduleType", parm.get("moduleType") + ""));
		}
		// Every map entry becomes a field, including action itself; values are turned into strings
		// with + "". HashMap iteration order is unspecified, so the order of fields in the body
		// can vary.
		for (String key : parm.keySet()) {
			params.add(new BasicNameValuePair(key, parm.get(key) + ""));
		}
		String url = TempHttpParams.appConfing[0] + parm.get("action");

		String response = HttpPostHeader.getInstance().doPost(params, url);
		if (!TextUtils.isEmpty(response)) {
			LocalAppListEntity model = GsonTools.getObject(response, LocalAppListEntity.class);
			if (model != null && HttpRequestHelper.success(model.getStatus())) {
				result = model.getData();
			}
		}
		// A successful reply with no data and a failed request both reach update as null, so
		// callers cannot tell them apart.
		update(result);
	}

}
