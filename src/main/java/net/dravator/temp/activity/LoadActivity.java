/*
 * Launch screen that fetches server-side settings for this app, applies them and then opens the
 * home screen. A BaseAction posts to a config URL and parses the reply into an InitListEntity. The
 * URL's base is read by reflection, and its appSign parameter is the last segment of the package
 * name. When the reply reports success with data, each non-empty value overwrites its slot in
 * TempHttpParams.appConfing, and the data is saved as JSON under INIT_KEY. Whatever the outcome,
 * including a failed request, the home screen is launched, any pushed item is opened and this
 * activity finishes.
 */
package net.dravator.temp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinainternetthings.file.SharedPreferencesBase;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.InitEntity;
import net.dravator.temp.bean.InitListEntity;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.push.PushSkipToActivityUtil;

import org.apache.http.message.BasicNameValuePair;

public class LoadActivity extends Activity {

	private BaseAction initAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BeHaviorUtils.customEventStatistics(LoadActivity.this, "", TempHttpParams.Acqu_Enter_App,
				"进入客户端");// 用户行为

		String packageName = UIApplication.getInstance().getPackageName();
		// The text after the last dot is used, e.g. "com.example.app" gives "app"; with no dot,
		// lastIndexOf returns -1 and the whole name is kept.
		final String appSign = packageName.substring(packageName.lastIndexOf(".") + 1,
				packageName.length());
		initAction = new BaseAction(LoadActivity.this) {

			@Override
			protected void doInbackground() {
				String url = Reflection.getStaticProperty(
						"net.dravator.main.common.HttpParams",
						"ACTION_CONFIG_INIT")
						+ "/Main/GetServerParam?appSign=" + appSign;
				// The request carries no form parameters; appSign travels in the query string.
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				String result = HttpPostHeader.getInstance().doPost(params,
						url);
				InitListEntity entitys = GsonTools.getObject(result,
						InitListEntity.class);
				update(entitys);
			}
		};

		initAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object obj = initAction.getData();
				if (obj != null) {
					InitListEntity entitys = (InitListEntity) obj;
					// Settings are applied only for a success status with non-null data; otherwise
					// the built-in values stay.
					if (entitys.getStatus() == TempHttpParams.STATE_SUCCESS) {
						InitEntity init = entitys.getData();
						if (init != null) {

							// Empty or null values are skipped, so each slot keeps its built-in
							// value unless the server sends one.
							if (!TextUtils.isEmpty(init.getWeatherCityCode())) {
								TempHttpParams.appConfing[2] = init
										.getWeatherCityCode();
							}
							// A missing app id reads as 0 and keeps the built-in one.
							if (init.getAppId() != 0) {
								TempHttpParams.appConfing[1] = init.getAppId()
										+ "";
							}
							if (!TextUtils.isEmpty(init.getUrlInterface())) {
								// The interface URL gets a trailing slash added before it is
								// stored.
								TempHttpParams.appConfing[0] = init
										.getUrlInterface() + "/";
							}

							if (!TextUtils.isEmpty(init.getBaiduMapKey())) {
								TempHttpParams.appConfing[3] = init
										.getBaiduMapKey();
							}
							if (!TextUtils.isEmpty(init.getUrlDownload())) {
								TempHttpParams.appConfing[4] = init
										.getUrlDownload();
							}
							if (!TextUtils.isEmpty(init.getWeiXinAppId())) {
								TempHttpParams.appConfing[5] = init
										.getWeiXinAppId();
							}
							if (!TextUtils.isEmpty(init.getUrlSinaWeiBo())) {
								TempHttpParams.appConfing[8] = init
										.getUrlSinaWeiBo();
							}
							if (!TextUtils.isEmpty(init.getUrlRegistr())) {
								TempHttpParams.appConfing[10] = init
										.getUrlRegistr();
							}
							if (!TextUtils.isEmpty(init.getZgwsSiteId())) {
								TempHttpParams.appConfing[11] = init
										.getZgwsSiteId();
							}
							if (!TextUtils.isEmpty(init.getUrlAbout())) {
								TempHttpParams.appConfing[12] = init
										.getUrlAbout();
							}
							if (!TextUtils.isEmpty(init.getRegistrType())) {
								TempHttpParams.appConfing[13] = init
										.getRegistrType();
							}
							if (!TextUtils.isEmpty(init.getIcskey())) {
								TempHttpParams.appConfing[15] = init.getIcskey();
							}
							if (!TextUtils.isEmpty(init.getUrlUserScore())) {
								TempHttpParams.appConfing[18] = init
										.getUrlUserScore();
							}
							if (!TextUtils.isEmpty(init.getIsHasVer())) {
								TempHttpParams.appConfing[19] = init
										.getIsHasVer();
							}

							// The applied data is also kept in preferences as JSON.
							SharedPreferencesBase.getInstance(LoadActivity.this)
									.saveParams(TempHttpParams.INIT_KEY, new Gson().toJson(entitys.getData()));
						}
					}
				}
				// Reached on every result, so a failed or empty reply still leads to the home
				// screen.
				Reflection.callStatic("net.dravator.main.activity.FragmentHomeActivity", "launcher",
						LoadActivity.this);
				// The pushed news opens on top of the home screen.
				PushSkipToActivityUtil.skipToActivity(LoadActivity.this);
				finish();
			}
		});

		// Started only after the listener that reads the result is registered.
		initAction.execute(true);

	}
}
