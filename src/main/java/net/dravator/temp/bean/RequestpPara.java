package net.dravator.temp.bean;

import java.util.HashMap;

/**
 * Request of a RequestAction: the posted params (with "action"), the reply's target class and
 * the cache key; isCache keeps the reply, isPage sends pageIndex.
 */
public class RequestpPara {
	private HashMap<String, Object> para = new HashMap<String, Object>();
	private Class<?> targetClass;
	private String cacheKey;
	public boolean isCache;
	public boolean isPage;

	public HashMap<String, Object> getPara() {
		return para;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
}
