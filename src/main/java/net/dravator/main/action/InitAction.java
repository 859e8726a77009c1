/*
 * Runs one background request for the init data. The URL is the first appConfing entry with the
 * init action name appended, and the posted form list stays empty. The JSON reply is parsed into
 * an InitListEntity, and the inherited update receives its data. It receives null when the reply
 * is empty, cannot be parsed, or has a non-success status.
 */
package net.dravator.main.action;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.main.common.HttpParams;
import net.dravator.temp.bean.InitEntity;
import net.dravator.temp.bean.InitListEntity;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.HttpRequestHelper;
import net.dravator.temp.data.TempHttpParams;

import org.apache.http.message.BasicNameValuePair;

public class InitAction extends BaseAction {
	public InitAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		InitEntity result = null;

		HashMap<String, Object> parm = new HashMap<String, Object>();
		parm.put("action", HttpParams.ACTION_INIT);

		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (parm.get("moduleType") != null) {
			params.add(new BasicNameValuePair("moduleType", parm.get("moduleType") + ""));
		}
		// The action name is joined directly to the prefix with no separator added, so the prefix
		// must carry any trailing slash itself.
		String url = TempHttpParams.appConfing[0] + parm.get("action");

		String response = HttpPostHeader.getInstance().doPost(params, url);
		if (!TextUtils.isEmpty(response)) {
			InitListEntity model = GsonTools.getObject(response, InitListEntity.class);
			if (model != null && HttpRequestHelper.success(model.getStatus())) {
				result = model.getData();
			}
		}
		// update is reached on every path, so a caller always gets one callback; null stands for
		// any failure above.
		update(result);
	}

}
