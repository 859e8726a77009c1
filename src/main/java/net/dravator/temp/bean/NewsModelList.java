/*
 * Gson target of a news list reply: a status code and the page's news items.
 */
package net.dravator.temp.bean;

import java.util.List;

/** 新闻列表回复 (Gson bean) */
public class NewsModelList {
	private int status;
	private List<NewsModel> data;

	public int getStatus() {
		return status;
	}

	public List<NewsModel> getData() {
		return data;
	}
}
