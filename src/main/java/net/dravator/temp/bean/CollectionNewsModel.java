/*
 * Immutable value for one saved news row; the constructor's five arguments follow the column order
 * of CollectionNewsAction's news table, where newsId is the primary key.
 */
package net.dravator.temp.bean;

/**
 * A saved news item of the local collection.
 */
public class CollectionNewsModel {

	private String newsId;
	private String newsType;
	private String title;
	private String tempType;
	private String wapUrl;

	public CollectionNewsModel(String newsId, String newsType, String title,
			String tempType, String wapUrl) {
		this.newsId = newsId;
		this.newsType = newsType;
		this.title = title;
		this.tempType = tempType;
		this.wapUrl = wapUrl;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getTitle() {
		return title;
	}

	public String getTempType() {
		return tempType;
	}

	public String getWapUrl() {
		return wapUrl;
	}
}
