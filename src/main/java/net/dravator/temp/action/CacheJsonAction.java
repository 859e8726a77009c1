package net.dravator.temp.action;

import net.dravator.temp.application.UIApplication;

/**
 * Keeps reply texts (JSON) in the application's CacheManager under a key.
 */
public class CacheJsonAction {

	public void put(String key, String json) {
		UIApplication.getInstance().getCacheManager().put(key, json);
	}

	public String get(String key) {
		return UIApplication.getInstance().getCacheManager().get(key);
	}
}
