/*
 * Sends the account requests (register, login, password reset and change, phone check codes) as
 * form posts and turns the replies into beans. Each action method goes through post, which
 * flattens a map into name, value pairs and hands them to HttpPostHeader with the address built
 * from appConfing[0] and the action. Most actions use status, which pairs up its arguments into
 * that map and parses the reply as a StatusModel. login parses the reply as a JsonObject first, so
 * that a failed reply can be reshaped before it is bound to UserModelList.
 */
package net.dravator.temp.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dravator.temp.bean.StatusModel;
import net.dravator.temp.bean.UserModelList;

import org.apache.http.message.BasicNameValuePair;

/** Posts requests to the configured server; the account requests and their replies. */
public class HttpRequestHelper {

	public static boolean success(int status) {
		// True only when the reply's status equals TempHttpParams.STATE_SUCCESS; any other code
		// counts as a failure.
		return status == TempHttpParams.STATE_SUCCESS;
	}

	/** Posts every entry of params to appConfing[0] + action; the reply body, or null. */
	public static String post(String action, Map<String, ?> params) {
		ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// Each value is turned into text by concatenation, so an int such as captchaType 3 is sent
		// as "3" and a null value as the text "null".
		for (Map.Entry<String, ?> entry : params.entrySet())
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue() + ""));
		return HttpPostHeader.getInstance().doPost(pairs, TempHttpParams.appConfing[0] + action);
	}

	/** Posts the given name, value pairs and parses the reply as a StatusModel. */
	private static StatusModel status(String action, Object... nameValues) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The arguments must alternate name and value: ("phone", p, "code", c) gives two entries
		// at i = 0 and 2. An odd count fails on nameValues[i + 1], a non-String name fails the
		// cast, and a repeated name keeps only its last value.
		for (int i = 0; i < nameValues.length; i += 2)
			params.put((String) nameValues[i], nameValues[i + 1]);
		return GsonTools.getObject(post(action, params), StatusModel.class);
	}

	public static StatusModel register(String userName, String pwd, String email) {
		return status(TempHttpParams.ACTION_REGISTER, "userName", userName, "pwd", pwd, "email", email);
	}

	/** On a failure reply the reason goes into message, and data stays null. */
	public static UserModelList login(String userName, String pwd) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("pwd", pwd);
		JsonObject reply = GsonTools.getObject(post(TempHttpParams.ACTION_LOGIN, params), JsonObject.class);
		// The reply is expected to carry a numeric "status" field; on a failure code the "data"
		// element is taken out and stored under "message", replacing any message already there.
		if (reply != null && !success(reply.get("status").getAsInt()))
			reply.add("message", reply.remove("data"));
		// Gson returns null for a null JsonElement, so a reply that could not be parsed gives a
		// null UserModelList.
		return new Gson().fromJson(reply, UserModelList.class);
	}

	public static StatusModel findPwd(String email) {
		return status(TempHttpParams.ACTION_FINDPWD, "email", email);
	}

	public static StatusModel updatePwd(String oldPwd, String newPwd) {
		return status(TempHttpParams.ACTION_UPDATEPWD, "oldPwd", oldPwd, "newPwd", newPwd);
	}

	public static StatusModel getCheckCode(int captchaType, String phone) {
		return status(TempHttpParams.ACTION_GET_CODE, "captchaType", captchaType, "phone", phone);
	}

	public static StatusModel checkCode(String phone, String code) {
		return status(TempHttpParams.ACTION_CHECK_CODE, "phone", phone, "code", code);
	}

	public static StatusModel registerByPhone(String userName, String pwd, String phone) {
		return status(TempHttpParams.ACTION_REGBYPHONE, "userName", userName, "pwd", pwd, "phone", phone);
	}

	public static StatusModel findPwdPhone(String phone, String newPwd) {
		return status(TempHttpParams.ACTION_FINDPWDBYPHO, "phone", phone, "newPwd", newPwd);
	}
}
