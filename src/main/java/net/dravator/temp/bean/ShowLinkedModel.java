package net.dravator.temp.bean;

import java.io.Serializable;

/**
 * A column, carousel or advert entry: its title, image and the template (showModuleType) it opens.
 */
public class ShowLinkedModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String showModuleType;
	private String imgUrl;
	private String linkUrl;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getShowModuleType() {
		return showModuleType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
