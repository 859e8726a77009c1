package net.dravator.main.common;

import net.dravator.temp.data.TempHttpParams;

/**
 * Network settings: a base URL, a project id and two relative API paths.
 */
public class HttpParams implements TempHttpParams {
	/**
	 * This field is not final, so other code can reassign the base URL at run time.
	 */
	public static String ACTION_CONFIG_INIT = "http://apimain.newsapp.example";

	public static final int PROJECT_ID = 43;
	/** 获取读取本地配置参数 **/
	public static final String ACTION_INIT = "General/GetLocalAppSwitch";

	/** 加载本地应用列表 **/
	public static final String ACTION_LOCAL_APP = "general/GetLocalApp";
}
