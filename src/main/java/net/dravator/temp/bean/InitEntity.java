/*
 * Holds the app's startup configuration as a plain bean. UIApplication.getInitInfo builds one from
 * the JSON string saved under the init key through GsonTools.getObject, and callers read the
 * values through the getters. Every field is private and has one getter and one setter, and no
 * method validates, converts or defaults a value.
 */
package net.dravator.temp.bean;

public class InitEntity {

	/**
	 * The only numeric field; on a new object it stays 0 until setAppId is called or a parsed
	 * value fills it.
	 */
	private int appId;
	private String urlAbout;
	private String urlInterface;
	private String urlWeather;
	private String baiduMapKey;
	private String urlIos;
	private String urlAdnroid;
	private String weatherCityCode;
	private String urlDownload;
	private String urlRegistr;
	private String zgwsSiteId;
	private String registrType;
	private String icskey;
	private String urlUserScore;
	/**
	 * Held as a String rather than a boolean, so callers compare its text. It is null until
	 * something sets it.
	 */
	private String isHasVer;
	private String weiXinAppId;
	private String urlWeiXin;
	private String urlSinaWeiBo;

	/**
	 * The getters return the stored value as is, so an unset String field comes back as null.
	 */
	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getUrlAbout() {
		return urlAbout;
	}

	public void setUrlAbout(String urlAbout) {
		this.urlAbout = urlAbout;
	}

	public String getUrlInterface() {
		return urlInterface;
	}

	public void setUrlInterface(String urlInterface) {
		this.urlInterface = urlInterface;
	}

	public String getUrlWeather() {
		return urlWeather;
	}

	public void setUrlWeather(String urlWeather) {
		this.urlWeather = urlWeather;
	}

	public String getWeatherCityCode() {
		return weatherCityCode;
	}

	public void setWeatherCityCode(String weatherCityCode) {
		this.weatherCityCode = weatherCityCode;
	}

	public String getBaiduMapKey() {
		return baiduMapKey;
	}

	public void setBaiduMapKey(String baiduMapKey) {
		this.baiduMapKey = baiduMapKey;
	}

	public String getUrlIos() {
		return urlIos;
	}

	public void setUrlIos(String urlIos) {
		this.urlIos = urlIos;
	}

	public String getUrlAdnroid() {
		return urlAdnroid;
	}

	public void setUrlAdnroid(String urlAdnroid) {
		this.urlAdnroid = urlAdnroid;
	}

	public String getUrlDownload() {
		return urlDownload;
	}

	public void setUrlDownload(String urlDownload) {
		this.urlDownload = urlDownload;
	}

	public String getUrlRegistr() {
		return urlRegistr;
	}

	public void setUrlRegistr(String urlRegistr) {
		this.urlRegistr = urlRegistr;
	}

	public String getZgwsSiteId() {
		return zgwsSiteId;
	}

	public void setZgwsSiteId(String zgwsSiteId) {
		this.zgwsSiteId = zgwsSiteId;
	}

	public String getWeiXinAppId() {
		return weiXinAppId;
	}

	public void setWeiXinAppId(String weiXinAppId) {
		this.weiXinAppId = weiXinAppId;
	}

	public String getUrlWeiXin() {
		return urlWeiXin;
	}

	public void setUrlWeiXin(String urlWeiXin) {
		this.urlWeiXin = urlWeiXin;
	}

	public String getUrlSinaWeiBo() {
		return urlSinaWeiBo;
	}

	public void setUrlSinaWeiBo(String urlSinaWeiBo) {
		this.urlSinaWeiBo = urlSinaWeiBo;
	}

	public String getRegistrType() {
		return registrType;
	}

	public void setRegistrType(String registrType) {
		this.registrType = registrType;
	}

	public String getIcskey() {
		return icskey;
	}

	public void setIcskey(String icskey) {
		this.icskey = icskey;
	}

	public String getUrlUserScore() {
		return urlUserScore;
	}

	public void setUrlUserScore(String urlUserScore) {
		this.urlUserScore = urlUserScore;
	}

	public String getIsHasVer() {
		return isHasVer;
	}

	public void setIsHasVer(String isHasVer) {
		this.isHasVer = isHasVer;
	}

}
