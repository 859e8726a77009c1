/*
 * Main screen with sliding menus on both sides: the left menu picks a column, the right menu holds
 * user items, and the center UIMainFragmentView shows the column's fragment. Picking a left-menu
 * item only records the model and updates the title. The fragment swap happens later, when the
 * menu finishes closing. A title bar helper links a scroll view to the bar's show and hide
 * animation. The back key closes an open menu first, then defers to ExitAppEvent before ending the
 * app. onDestroy clears stored user data for level-2 users.
 */
package net.dravator.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ab.view.slidingmenu.SlidingFragmentActivity;
import com.ab.view.slidingmenu.SlidingMenu;

import net.dravator.d0429.R;
import net.dravator.main.fragment.LeftMenuFragment;
import net.dravator.main.fragment.RightMenuFragment;
import net.dravator.main.fragment.UIMainFragmentView;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.common.ExitAppEvent;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;
import net.dravator.temp.help.TitleTxtHelper;
import net.dravator.temp.media.MediaEntity;
import net.dravator.temp.push.GexinSdkInit;
import net.dravator.temp.update.UpdateApkVerUtil;
import net.dravator.temp.view.TitleBarAnimView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class FragmentHomeActivity extends SlidingFragmentActivity {
	private UpdateApkVerUtil updateApkVerUtil;
	private LeftMenuFragment leftMenuFragment;
	private RightMenuFragment rightMenuFragment;
	public SlidingMenu menu;
	UIMainFragmentView mainFragmentView;

	/**
	 * Title of the selected column, or the app name for module type 700001; resetTitle formats it
	 * for the page title.
	 */
	public String columnTitle = "";
	/**
	 * Ids of the item whose title and whose fragment are shown; starting at -1 makes the first
	 * selection with any other id update both.
	 */
	private int titleCurrId = -1;
	private int fragmentCurrId = -1;

	public ShowLinkedModel itemModel = null;
	private TitleBarAnimView titleBarAnimView;
	private float lastX = 0;
	private float lastY = 0;
	private boolean mIsTitleHide = false;
	private boolean isAnim = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIApplication.application.setHasOpenApp(true);
		GexinSdkInit.geXinSdkinit(this);
		initSldingMenu();
	}

	public void initSldingMenu() {
		// The content view must be in place before findViewById looks up mainFragmentView a few
		// lines below.
		setContentView(R.layout.fragment_home_activity);
		menu = getSlidingMenu();
		// LEFT_RIGHT enables both the behind menu and the secondary menu set below. Full-screen
		// touch lets a swipe anywhere open them until onClosed picks a mode per item.
		menu.setMode(SlidingMenu.LEFT_RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		mainFragmentView = (UIMainFragmentView) findViewById(R.id.mainFragmentView);
		leftMenuFragment = new LeftMenuFragment();
		setBehindContentView(R.layout.left_menu);
		getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, leftMenuFragment)
				.commit();

		rightMenuFragment = new RightMenuFragment();
		menu.setSecondaryMenu(R.layout.right_menu);
		getSupportFragmentManager().beginTransaction().replace(R.id.right_menu_frame, rightMenuFragment)
				.commit();

		// Selections reach itemModel and columnTitle through this listener, and onClosed reads
		// itemModel.
		leftMenuFragment.setItemChangeListener(new OnItemChangeListener());
		setMenuCloseListener();

		// 自动版本更新
		updateApkVerUtil = new UpdateApkVerUtil();
		updateApkVerUtil.autoUpdateVerCheck(this);

		// setTitleView, setScrollOrientationListener and setTitle all use this helper, so calling
		// them before initSldingMenu would hit a null reference.
		titleBarAnimView = new TitleBarAnimView();
	}

	/**
	 * The context is cast to Activity to set the transition, so callers must pass an Activity or
	 * the cast throws.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, FragmentHomeActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void setMenuCloseListener() {
		menu.setOnClosedListener(new OnMenuClosedListener());

		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// Opening a menu hides the soft keyboard of a search or saying fragment so it does
				// not stay over the menu.
				Fragment currentFragment = mainFragmentView.getCurrentFragment();
				if (currentFragment != null) {
					if (currentFragment instanceof PublicOpinionFragment) {
						PublicOpinionFragment fragment = (PublicOpinionFragment) currentFragment;
						KeyboardManager.getStance().hidenSoftKeyboard(getApplicationContext(),
								fragment.getEtSearch().getWindowToken());
					} else if (currentFragment instanceof SayingFragment) {
						SayingFragment fragment = (SayingFragment) currentFragment;
						fragment.hideKeyBord();
					}
				}
			}
		});
	}

	public class OnMenuClosedListener implements SlidingMenu.OnClosedListener {

		@Override
		public void onClosed() {
			// The fragment is replaced only when the selected id differs from the one shown. Items
			// of type 11004 or 15001 take touches above only at the margin; every other item restores
			// full-screen touches.
			if (itemModel != null) {
				// Example: if the menu is reopened and closed without a new pick, fragmentCurrId
				// still equals the id, so the fragment is not rebuilt.
				if (fragmentCurrId != itemModel.getId()) {
					mainFragmentView.changeFragment(itemModel);
					fragmentCurrId = itemModel.getId();
				}
				if ("11004".equals(itemModel.getShowModuleType())) {
					menu.setMode(SlidingMenu.LEFT_RIGHT);
					menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
				} else if ("15001".equals(itemModel.getShowModuleType())) {
					menu.setMode(SlidingMenu.LEFT_RIGHT);
					menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
				} else {
					menu.setMode(SlidingMenu.LEFT_RIGHT);
					menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				}
			}
		}
	}

	/**
	 * 设置标题栏关联的滚动视图
	 */
	public void setTitleView(View scrollView, TitleBarAnimView.TitleBarAnimListener titleBarAnimListener) {
		titleBarAnimView.setTitleView(scrollView, titleBarAnimListener);
	}

	/**
	 * 设置滚动方向监听
	 * 
	 * @param scrollOrientationListener
	 */
	public void setScrollOrientationListener(
			TitleBarAnimView.ScrollOrientationListener scrollOrientationListener) {
		titleBarAnimView.setScrollOrientationListener(scrollOrientationListener);
	}

	/**
	 * 标题栏显示时设置标题
	 * 
	 * @param title
	 */

	public void setTitle(String title) {
		// When the title bar is hidden the call does nothing and the title is not kept for later.
		if (titleBarAnimView.isShowTitleBar()) {
			mainFragmentView.setTitle(title);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with result extras refreshes the user name in the right menu. The same
		// result still goes to a current SayingFragment below, whatever the request code.
		if (requestCode == 1) {
			if (data != null) {
				if (data.getExtras() != null) {
					rightMenuFragment.setUserName();
				}
			}
		}
		Fragment fragment = mainFragmentView.getCurrentFragment();
		if (fragment != null) {
			if (fragment instanceof SayingFragment) {
				SayingFragment sayingFragment = (SayingFragment) fragment;
				if (sayingFragment.getSysMedia != null) {
					MediaEntity mediaEntity = sayingFragment.getSysMedia.onActivityResult(requestCode, resultCode,
							data);
					sayingFragment.pickUpMedia(mediaEntity);
					sayingFragment.getMediaChoiceView().hiden();
				}
			}
		}
	}

	public void resetTitle() {
		// Unlike setTitle, this sets the page title whether or not the title bar is showing.
		mainFragmentView.setPageTitle(TitleTxtHelper.title(columnTitle));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	public class OnItemChangeListener implements LeftMenuFragment.ItemChangeListener {
		@Override
		public void onItemChange(ShowLinkedModel model) {
			// An item with an empty title is ignored entirely: itemModel is not updated, so
			// closing the menu keeps the old fragment.
			if (!TextUtils.isEmpty(model.getTitle())) {
				if ("700001".equals(model.getShowModuleType())) {
					columnTitle = FragmentHomeActivity.this.getResources().getString(R.string.app_name);
				} else {
					columnTitle = model.getTitle();
				}

				itemModel = model;
				// The title is reset only when the id changes, yet itemModel is always updated, so
				// onClosed can still swap the fragment.
				if (titleCurrId != model.getId()) {
					resetTitle();
					titleCurrId = model.getId();
				}
			}
		}
	}

	public String getColumnTitle() {
		return columnTitle;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with a menu open only returns to the content and consumes the key.
			if (menu.isMenuShowing()) {
				// 菜单
				menu.showContent();
				return true;
			} else {
				// A false result from ExitAppEvent.exit consumes the key and the app stays open.
				// On true the application is terminated and the activity finishes, and the key
				// still goes to the default handler.
				if (!ExitAppEvent.exit()) {
					return true;
				} else {
					UIApplication.application.onTerminate();
					finish();
					overridePendingTransition(0, R.anim.shrink_fade_out);
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key opens the menu and then also falls through to the default handling.
			menu.showMenu();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出时清除等级为2的用户信息
	 */
	@Override
	public void onDestroy() {
		Log.v("DEG", "应用退出了");
		if(UIApplication.getInstance().getUserModel() != null){
			UserModel user = UIApplication.getInstance().getUserModel();
			// Only level-2 users lose their stored name, id, email, phone and level and the
			// in-memory model; users of other levels keep their stored data.
			if(user.getLevel() == 2){
				SharedPreferencesDao.removeUserName(FragmentHomeActivity.this);
				SharedPreferencesDao.removeUserId(this);
				SharedPreferencesDao.removeUserEmail(this);
				SharedPreferencesDao.removeUserPhone(this);
				SharedPreferencesDao.removeUserLevel(this);
				UIApplication.getInstance().setUserModel(null);
			}
		}
		super.onDestroy();
	}

}
