/*
 * Gson bean for one news item; Gson fills the private fields by reflection, so only getters exist,
 * and renaming a field breaks its mapping to the JSON key.
 */
package net.dravator.temp.bean;

/** 新闻 (Gson bean: field names are the JSON keys) */
public class NewsModel {
	private String id;
	/**
	 * Keys missing from the JSON leave Java defaults: 0 for the ints and null for the strings.
	 */
	private int isLink;// 2: 外部链接
	private String linkUrl;
	private String wapUrl;
	private String title;
	private String imgUrl;
	private int newsType;// 100002: 视频
	private String description;
	private String newsTag;
	private String videoUrl;
	private String content;
	private String moduleType;// 模板类型，普通新闻为""

	public String getId() {
		return id;
	}

	public int getIsLink() {
		return isLink;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getNewsType() {
		return newsType;
	}

	public String getDescription() {
		return description;
	}

	public String getNewsTag() {
		return newsTag;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getContent() {
		return content;
	}

	public String getModuleType() {
		return moduleType;
	}
}
