/*
 * Singleton that sends one form-encoded POST per doPost call and returns the whole reply body as
 * text. It URL-encodes each name and value in UTF-8, joins them with &, writes them, then reads
 * the reply in 4 KB chunks. Any IOException, including a timeout or an error status raised by
 * getInputStream, is logged with the URL and gives null.
 */
package net.dravator.temp.data;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/** Sends form POSTs in UTF-8. */
public class HttpPostRequest {

	private static final HttpPostRequest instance = new HttpPostRequest();

	public static HttpPostRequest getInstance() {
		return instance;
	}

	/** The reply body, or null when the request fails. */
	public String doPost(String url, ArrayList<BasicNameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (BasicNameValuePair pair : params) {
				// Puts & only between pairs: names a and b with values 1 and 2 give a=1&b=2.
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 20 s between reads, so a stalled server ends in a
			// SocketTimeoutException, which is an IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;)
				buf.write(b, 0, n);
			in.close();
			conn.disconnect();
			// The bytes are collected first and decoded once, so a multi-byte character split
			// across two chunks stays intact.
			return buf.toString("UTF-8");
		} catch (IOException e) {
			Log.w("HttpPostRequest", url, e);
			return null;
		}
	}
}
