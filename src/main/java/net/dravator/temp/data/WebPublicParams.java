/*
 * Builds, once when the class is loaded, a shared list of name, value pairs giving the client OS,
 * client version, client type and device model.
 */
package net.dravator.temp.data;

import java.util.ArrayList;

import net.dravator.temp.common.PhoneUtil;

import org.apache.http.message.BasicNameValuePair;

/** The client parameters every request carries. */
public class WebPublicParams {

	/**
	 * Public and mutable, so a pair added or removed here changes the list for every later reader.
	 */
	public static ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

	static {
		params.add(new BasicNameValuePair(TempHttpParams.HEADER_CLIENTOS, "android"));
		params.add(new BasicNameValuePair(TempHttpParams.HEADER_CLIENTVER, TempHttpParams.CLIENT_VER));
		params.add(new BasicNameValuePair(TempHttpParams.HEADER_CLIENTTYPE, TempHttpParams.CLIENTTYPE));
		// The device model is read only once, at class load.
		params.add(new BasicNameValuePair(TempHttpParams.HEADER_CLIENTMODEL, PhoneUtil.getPhoneModel()));
	}
}
