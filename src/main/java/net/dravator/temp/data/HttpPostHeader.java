/*
 * Sends POST requests with a common set of parameters and builds outbound URLs that carry client
 * query parameters. doPost appends to the caller's list the shared WebPublicParams list, the
 * project id, app id, client id and location, then the user id and network type from addParams. It
 * hands the list to HttpPostRequest and afterwards removes only the shared list. getUrlWithParams
 * asks addOutUrlParam for the outbound pairs and appends each one the URL does not already carry.
 * Both paths read state from the UIApplication instance, so they need it created first.
 */
package net.dravator.temp.data;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.common.MyLocationUtil;
import net.dravator.temp.common.PackageUtil;
import net.dravator.temp.common.PhoneUtil;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.file.SharedPreferencesDao;

import org.apache.http.message.BasicNameValuePair;

public class HttpPostHeader {

	/**
	 * Created eagerly when the class loads, so every caller shares this one instance and its
	 * HttpPostRequest.
	 */
	private static HttpPostHeader instance = new HttpPostHeader();
	private HttpPostRequest httpPostRequest = HttpPostRequest.getInstance();

	public static HttpPostHeader getInstance() {
		return instance;
	}

	public String doPost(ArrayList<BasicNameValuePair> nameValuePairs,
			String url) {
		// The caller's list is changed in place. After the call it still holds every pair added
		// here except WebPublicParams.params, so passing the same list again adds ProjectId, appId
		// and the rest a second time.
		nameValuePairs.addAll(WebPublicParams.params);
		// 项目ID由主工程的HttpParams提供，这里通过反射读取
		String projectId = "" + Reflection.getStaticProperty(
				"net.dravator.main.common.HttpParams", "PROJECT_ID");
		// The concatenation above turns a null reflected value into the text null instead of
		// failing.
		nameValuePairs.add(new BasicNameValuePair(
				"ProjectId", projectId));
		nameValuePairs.add(new BasicNameValuePair(
				TempHttpParams.HEADER_APPID, TempHttpParams.appConfing[1]));
		nameValuePairs.add(new BasicNameValuePair(
				TempHttpParams.HEADER_CLIENTID, SharedPreferencesDao.getClientId(UIApplication.application)));
		nameValuePairs.add(new BasicNameValuePair(TempHttpParams.CLIENT_LONGITUDE, ""
				+ MyLocationUtil.getClientPosition().getClientLongitude()));
		nameValuePairs.add(new BasicNameValuePair(TempHttpParams.CLIENT_LATITUDE, ""
				+ MyLocationUtil.getClientPosition().getClientLatitude()));

		addParams(nameValuePairs);

		String result = httpPostRequest.doPost(url, nameValuePairs);

		// removeAll matches pairs by name and value, so a caller pair identical to a public one is
		// removed as well. The per-call pairs added above stay in the list.
		nameValuePairs.removeAll(WebPublicParams.params);

		return result;
	}

	public void addParams(ArrayList<BasicNameValuePair> nameValuePairs) {
		// Sends 0 when no user model is loaded. Unlike UIApplication.getUserId, it does not read
		// the stored id.
		nameValuePairs.add(new BasicNameValuePair(TempHttpParams.USER_ID,
				UIApplication.getInstance().getUserModel() != null ? UIApplication.getInstance()
						.getUserModel().getUserId()
						+ "" : "0"));
		nameValuePairs.add(new BasicNameValuePair(TempHttpParams.HEADER_CLIENTNET,
				UIApplication.application.getNetWorkType() + ""));
	}

	public String getUrlWithParams(String web_url) {
		ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		addOutUrlParam(pairs);
		String param = "";
		for (int i = 0; i < pairs.size(); i++) {
			BasicNameValuePair nValuePair = pairs.get(i);
			param = nValuePair.getName() + "=";
			// Skips a pair whose name already appears as a query key; for example, a URL
			// containing ?xycid= keeps its own value.
			if (web_url.contains("?" + param) || web_url.contains("&" + param)) {
				continue;
			}
			String value = nValuePair.getValue();
			try {
				// If encoding fails, the empty catch leaves the raw value in place.
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}

			if (i == 0 && !web_url.contains("?")) {
				param = web_url + "?" + param + value;
				web_url = param;
			} else {
				param = web_url + "&" + param + value;
				web_url = param;
			}
		}
		Log.v("DEG", "链接地址" + web_url);
		return web_url;
	}

	private void addOutUrlParam(ArrayList<BasicNameValuePair> pairs) {

		// Order matters: aid is added first, so it is the pair that can open the query string.
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_AID,
				TempHttpParams.appConfing[1]));
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_CID,
				SharedPreferencesDao.getClientId(UIApplication.application)));
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_CTYPE, TempHttpParams.CLIENTTYPE));
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_CVER,
				PackageUtil.getPackageInfo().versionName));
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_CMODEL, PhoneUtil
				.getPhoneModel()));
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_CNET, UIApplication.application
				.getNetWorkType() + ""));
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_UID,
				UIApplication.getInstance().getUserModel() != null ? UIApplication.getInstance()
						.getUserModel().getUserId()
						+ "" : "0"));
		// Integer division gives whole seconds; for example, 12345678 ms becomes 12345.
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_CTIME, System
				.currentTimeMillis() / 1000 + ""));
		String packageName = UIApplication.getInstance().getPackageName();
		// Takes the text after the last dot, so a.b.app gives app. A name with no dot gives -1 + 1
		// = 0, so the whole name is used.
		String appSign = packageName.substring(packageName.lastIndexOf(".")+1, packageName.length());
		pairs.add(new BasicNameValuePair(TempHttpParams.OUT_PARAM_ASIGN,
				appSign));
	}

}
