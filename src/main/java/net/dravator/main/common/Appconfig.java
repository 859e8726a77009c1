/*
 * Holds the home template and style choices as static fields. initConfig copies the
 * R.array.appconfing resource into TempHttpParams.appConfing and throws ConfigNullException when
 * that array is empty. When appConfing has more than 17 slots, it then writes the first
 * marketconfig item into slot 17.
 */
package net.dravator.main.common;

import android.content.Context;

import net.dravator.d0429.R;
import net.dravator.temp.data.TempHttpParams;

/**
 * 背景：配置文件
 */
public class Appconfig {
	/** 首页模板样式 **/
	public enum AppHomeTemplate {
		/** 左右列表带首页头条 **/
		TEMPLATELEFTRIGHT(0),
		/** 多菜单样式 **/
		TEMPLATESIDE(1);
		/**
		 * The numeric code for each template, reachable only inside this package through
		 * getIntValue.
		 */
		private int mIntValue;

		static AppHomeTemplate getDefault() {
			return TEMPLATELEFTRIGHT;
		}

		AppHomeTemplate(int modeInt) {
			mIntValue = modeInt;
		}

		int getIntValue() {
			return mIntValue;
		}
	}

	/** 首页风格 **/
	public enum HomeStyle {
		/** 默认首页 **/
		DEFAULT(16),
		/** 内部广告样式 **/
		ADVROTATION(17),
		/** 组合首页样式 **/
		COMBINATION(18);

		/**
		 * The numeric code for each style, for example 17 for ADVROTATION.
		 */
		private int mIntValue;

		static HomeStyle getDefault() {
			return DEFAULT;
		}

		HomeStyle(int modeInt) {
			mIntValue = modeInt;
		}

		int getIntValue() {
			return mIntValue;
		}
	}

	/** 客户端定义的风格样式规则 **/
	public static HomeStyle homeStyle = HomeStyle.ADVROTATION;
	/** 首页模板设置 **/
	public static Appconfig.AppHomeTemplate homeTemplate = AppHomeTemplate.TEMPLATELEFTRIGHT;
	/** 从资源数组读取的配置项 **/
	private static String[] config;

	/**
	 * appConfing holds the resource values only after this method has run.
	 */
	public static void initConfig(Context context) {
		config = context.getResources().getStringArray(R.array.appconfing);
		if ((config != null) & (config.length > 0)) {
			for (int index = 0; index < config.length; ++index) {
				// appConfing must have at least as many slots as the resource array, or this copy
				// throws ArrayIndexOutOfBoundsException.
				TempHttpParams.appConfing[index] = config[index];
			}
		} else {
			throw new ConfigNullException("appconfig.xml文件不能为空");
		}

		// For example, with 18 slots, index 17 is overwritten with marketconfig[0]; a shorter
		// array keeps only the appconfing values.
		if (TempHttpParams.appConfing.length > 17) {
			config = context.getResources().getStringArray(R.array.marketconfig);
			TempHttpParams.appConfing[17] = config[0];
		}

	}
}
