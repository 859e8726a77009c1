/*
 * Maps a column's showModuleType code to the fragment that displays it, and sends a news item to
 * either the web or the native detail screen. skipToTemplate either returns the fragment for
 * embedding or, with type 1, also launches FragmentActivity with the model. initHomeStyle picks
 * the home fragment from Appconfig.homeStyle and also serves the 700001 code. skipToDetail fills
 * the extras that WapNewsActivity and NewsDetailActivity read.
 */
package net.dravator.main.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import net.dravator.main.activity.FragmentActivity;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.activity.WapNewsActivity;
import net.dravator.main.fragment.ConventFragment;
import net.dravator.main.fragment.HomeAdvCarouselFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.NewsOnlyTitleFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.fragment.ScenicGridFragment;
import net.dravator.main.fragment.SimpleGirdViewFragment;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

/**
 * 模板跳转：栏目的showModuleType决定其模板
 */
public class TemplateLogic {

	/**
	 * type 2 returns the model's template fragment (null when the type is unknown); type 1 opens
	 * the model in FragmentActivity, which embeds that fragment.
	 */
	public static Fragment skipToTemplate(Context context, ShowLinkedModel model, int type) {
		// mid is the column id as text, which the list fragments use as their request id.
		String mid = String.valueOf(model.getId());
		String moduleType = model.getShowModuleType();
		Fragment fragment = null;
		// The constant is compared first, so a null moduleType matches no branch and leaves
		// fragment null.
		if ("700001".equals(moduleType)) {
			fragment = initHomeStyle(model);
		} else if ("700020".equals(moduleType)) {
			fragment = new NMTxtNewsFragment(true, mid, TempHttpParams.ACTION_NEWSLISTANDADV, moduleType);
		} else if ("700021".equals(moduleType)) {
			fragment = new WapFragment(model.getLinkUrl());
		} else if ("11004".equals(moduleType)) {
			fragment = new NewsPageFragment(mid, false);
		} else if ("15001".equals(moduleType)) {
			fragment = new SayingFragment();
		} else if ("700022".equals(moduleType)) {
			fragment = new NewsOnlyTitleFragment(true, mid, TempHttpParams.ACTION_NEWSLISTANDADV, moduleType);
		} else if ("700023".equals(moduleType)) {
			fragment = new ScenicGridFragment(false, mid, TempHttpParams.ACTION_NEWSLISTANDADV, moduleType);
		} else if ("700024".equals(moduleType)) {
			fragment = new SimpleGirdViewFragment(mid);
		} else if ("700025".equals(moduleType)) {
			fragment = new ConventFragment(mid);
		} else if ("700026".equals(moduleType)) {
			fragment = new PublicOpinionFragment();
		}
		// With type 1, the fragment only confirms that the code is known, and FragmentActivity
		// receives the model under data rather than the fragment. An unknown code launches nothing
		// and returns null.
		if (type == 1 && fragment != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", model);
			BaseActivity.launcher(context, FragmentActivity.class, bundle);
		}
		return fragment;
	}

	/**
	 * A news item with a web page opens WapNewsActivity, any other the native detail screen.
	 */
	public static void skipToDetail(Context context, NewsModel newsModel) {
		Bundle bundle = new Bundle();
		bundle.putString("id", newsModel.getId());
		bundle.putString("newsType", String.valueOf(newsModel.getNewsType()));
		// A non-empty wapUrl selects the web screen. Comments are offered for every module type
		// except 17010.
		if (!TextUtils.isEmpty(newsModel.getWapUrl())) {
			bundle.putString("title", newsModel.getTitle());
			bundle.putString("linkUrl", newsModel.getWapUrl());
			bundle.putString("moduleType", newsModel.getModuleType());
			bundle.putBoolean("isNeedComment", !"17010".equals(newsModel.getModuleType()));
			WapNewsActivity.launcher(context, bundle);
		} else {
			// The native screen posts the id to this action, and its title is fixed as 详情.
			bundle.putString("title", "详情");
			bundle.putInt("type", 2);
			bundle.putString("action", TempHttpParams.ACTION_NEWSDETAIL);
			NewsDetailActivity.launcher(context, bundle);
		}
	}

	/**
	 * 根据首页风格创建首页；model为null时组合首页不带栏目id
	 */
	public static Fragment initHomeStyle(ShowLinkedModel model) {
		// Any style other than COMBINATION or ADVROTATION falls through to HomeFragment. With a
		// null model, the combination page gets an empty column id.
		if (Appconfig.homeStyle == Appconfig.HomeStyle.COMBINATION) {
			return new NewsPageFragment(model == null ? "" : String.valueOf(model.getId()), true);
		} else if (Appconfig.homeStyle == Appconfig.HomeStyle.ADVROTATION) {
			return new HomeAdvCarouselFragment();
		}
		return new HomeFragment();
	}
}
