package net.dravator.temp.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonTools {

	/** The parsed object, or null for null, empty or unparseable text. */
	public static <T> T getObject(String json, Class<T> cls) {
		try {
			return new Gson().fromJson(json, cls);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
