package net.dravator.main.entitiy;

/**
 * A local app: its name, icon and page address.
 */
public class LocalAppEntity {

	private String title;
	private String imgUrl;
	private String linkUrl;

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
