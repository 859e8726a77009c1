/*
 * Checks FragmentHomeActivity: the sliding menu opened by buttons and keys, the exit on a second
 * back press, and the left menu's column list swapping the main fragment. It also covers the three
 * home styles set through the static Appconfig.homeStyle, the right menu's rows for a guest and a
 * logged-in user, settings, the version dialog, and forgetting a level-two user on destroy. start
 * builds a fresh home screen and waits until the left menu's column list has loaded, so each test
 * calls it before reading views. Because homeStyle is static, restoreStyle puts it back after each
 * test so the next test sees the carousel style.
 */
package net.dravator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d0429.R;
import net.dravator.main.activity.FragmentActivity;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.activity.SettingActivity;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.main.common.Appconfig;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.fragment.UIMainFragmentView;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.CollectionNewsActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesDao;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: its menus, the left menu's columns, the right menu's rows and the home styles. */
public class HomeTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<FragmentHomeActivity> ctrl;
	private FragmentHomeActivity home;

	@After
	public void restoreStyle() {
		Appconfig.homeStyle = Appconfig.HomeStyle.ADVROTATION;
	}

	private void start() throws Exception {
		ctrl = Robolectric.buildActivity(FragmentHomeActivity.class).setup();
		home = ctrl.get();
		// The column list having entries means the home data request has finished.
		waitFor(() -> columns().getCount() > 0);
	}

	private AdapterView<?> columns() {
		// The column list is taken as the first child of the left menu frame.
		return (AdapterView<?>) ((ViewGroup) home.findViewById(R.id.left_menu_frame)).getChildAt(0);
	}

	private View view(int id) {
		return home.findViewById(id);
	}

	private String title() {
		return ((TextView) view(R.id.tvTitle)).getText().toString();
	}

	private View page() {
		// This reads the view of whichever fragment the main area shows now. It can be null right
		// after a switch, which is why the column test checks for null.
		return ((UIMainFragmentView) view(R.id.mainFragmentView)).getCurrentFragment().getView();
	}

	private boolean key(int code) {
		// onKeyDown is called directly so that its boolean, whether the key was consumed, can be
		// asserted.
		return home.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private Intent open(View v) {
		v.performClick();
		// Taking the next started activity also removes it, so each open sees only what its own
		// click started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenMenusAndBackClosesThem() throws Exception {
		start();
		view(R.id.btnBack).performClick();
		assertTrue(view(R.id.left_menu_frame).isShown());
		// Back with the menu open closes the menu and is consumed, without counting toward exit.
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertFalse(home.menu.isMenuShowing());
		view(R.id.btnRight).performClick();
		assertTrue(view(R.id.right_menu_frame).isShown());
		key(KeyEvent.KEYCODE_BACK);
		// Back with the right menu open also just closes it, and the screen keeps running.
		assertFalse(home.menu.isMenuShowing() || home.isFinishing());
		// The menu key opens the left menu.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(view(R.id.left_menu_frame).isShown());
	}

	@Test
	public void backTwiceExits() throws Exception {
		start();
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		// The first back press on the plain home screen shows this toast and keeps the screen; the
		// second finishes it.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(home.isFinishing());
	}

	@Test
	public void chosenColumnReplacesContentOnClose() throws Exception {
		start();
		// The column list's count equals the size of the homeItems list stored in the application.
		assertEquals(columns().getCount(), ((java.util.List<?>) UIApplication.application.getParam("homeItems")).size());
		home.menu.showMenu();
		// Position 6 opens a web fragment titled 关于我们 and closes the menu. Position 0 returns to
		// the home page titled 掌上新闻, whose content loads again.
		columns().performItemClick(null, 6, 0);
		assertFalse(home.menu.isMenuShowing());
		assertTrue(((UIMainFragmentView) view(R.id.mainFragmentView)).getCurrentFragment() instanceof WapFragment);
		assertEquals("关于我们", title());
		home.menu.showMenu();
		columns().performItemClick(null, 0, 0);
		assertEquals("掌上新闻", title());
		waitFor(() -> page() != null && texts(page()).contains("我要报料"));
	}

	@Test
	public void carouselHomeGridOpensColumn() throws Exception {
		start();
		waitFor(() -> texts(page()).contains("我要报料"));
		// In the carousel style the page begins with the section header and the 首页 entry, and
		// later holds 我要报料.
		assertTrue(texts(page()).startsWith("聚焦今日要闻\n首页\n"));
		AdapterView<?> grid = (AdapterView<?>) view(R.id.gridView);
		grid.performItemClick(null, 1, 0);
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(FragmentActivity.class.getName(), i.getComponent().getClassName());
		// The grid passes the tapped item itself to FragmentActivity, as a serializable extra
		// named data.
		assertEquals(grid.getItemAtPosition(1), i.getSerializableExtra("data"));
	}

	@Test
	public void defaultHomeShowsTimeline() throws Exception {
		// The style is set before start so the screen is built in it.
		Appconfig.homeStyle = Appconfig.HomeStyle.DEFAULT;
		start();
		waitFor(() -> texts(page()).startsWith("聚焦今日要闻\n全省经济运行稳中向好"));
		assertEquals(NewsDetailActivity.class.getName(), open(view(R.id.llNewsLayoutOne)).getComponent().getClassName());
		ListView list = (ListView) page();
		// Scrolling to the last row brings in the more-column footer, and tapping that footer
		// opens the left menu.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> view(R.id.frameMoreColumn) != null);
		assertTrue(texts(list).contains("市马拉松赛鸣枪开跑"));
		view(R.id.frameMoreColumn).performClick();
		assertTrue(view(R.id.left_menu_frame).isShown());
	}

	@Test
	public void combinationHomeShowsNewsPages() throws Exception {
		Appconfig.homeStyle = Appconfig.HomeStyle.COMBINATION;
		start();
		assertTrue(((UIMainFragmentView) view(R.id.mainFragmentView)).getCurrentFragment() instanceof NewsPageFragment);
		// (?s) lets .* span lines, so the pattern only asks that the counter 1/2 and the two
		// titles appear in that order after the header.
		waitFor(() -> texts(page()).matches("聚焦今日要闻\n(?s).*1/2.*城市公园免费开放.*三清山.*"));
	}

	@Test
	public void rightMenuShowsUserAndPoints() throws Exception {
		start();
		View menu = view(R.id.right_menu_frame);
		// Without a saved user the menu shows the login prompt and no points row.
		assertEquals("点击登录\n我的收藏\n天气\n微博\n设置\nV 1.0\n", texts(menu));
		// With a link set in appConfing[18] and a saved user name, a second start shows the name
		// and the 积分 row.
		TempHttpParams.appConfing[18] = base + "/page/score.html";
		SharedPreferencesDao.saveUserName(app, "test");
		start();
		assertEquals("test\n我的收藏\n天气\n微博\n积分\n设置\nV 1.0\n", texts(view(R.id.right_menu_frame)));
		assertEquals(CollectionNewsActivity.class.getName(), open(view(R.id.llCollectionLayout)).getComponent().getClassName());
		assertEquals("积分", open(view(R.id.llJiFenLayout)).getStringExtra("title"));
		// The weibo page shows its right button. The weather page hides it and loads the intent's
		// link with further parameters appended after an ampersand.
		WapDetailActivity wap = Robolectric.buildActivity(WapDetailActivity.class, open(view(R.id.llWeiboLayout))).setup().get();
		assertEquals(View.VISIBLE, wap.findViewById(R.id.btnRight).getVisibility());
		Intent weather = open(view(R.id.llWeatherLayout));
		wap = Robolectric.buildActivity(WapDetailActivity.class, weather).setup().get();
		assertEquals("天气", ((TextView) wap.findViewById(R.id.tvTitle)).getText());
		assertEquals(View.GONE, wap.findViewById(R.id.btnRight).getVisibility());
		assertTrue(shadowOf((android.webkit.WebView) wap.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(weather.getStringExtra("linkUrl") + "&"));
	}

	@Test
	public void settingsOpenAboutAndLogOut() throws Exception {
		SharedPreferencesDao.saveUserName(app, "test");
		start();
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class, open(view(R.id.llSettingLayout))).setup().get();
		// About opens the link held in appConfing[12].
		assertEquals(TempHttpParams.appConfing[12], open(set.findViewById(R.id.tvAbout)).getStringExtra("linkUrl"));
		// Logging out clears the saved name and logs the exit event under the AnalyticsAgent tag.
		// After pause and resume the right menu shows the login prompt again.
		set.findViewById(R.id.tvLogout).performClick();
		assertEquals("", SharedPreferencesDao.getUserName(app));
		assertTrue(ShadowLog.getLogsForTag("AnalyticsAgent").toString().contains(TempHttpParams.Acqu_User_Exit));
		ctrl.pause().resume();
		assertTrue(texts(view(R.id.right_menu_frame)).startsWith("点击登录"));
	}

	@Test
	public void versionCheckOffersDownload() throws Exception {
		start();
		// Starting the home screen leaves a version dialog. Its positive button starts a view of
		// the apk link on the server, which can take a few looper rounds.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(base + "/download/app.apk", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void destroyForgetsLevelTwoUser() throws Exception {
		// With a stored level of 2, destroy clears both the in-memory user and the saved name.
		SharedPreferencesDao.saveUserName(app, "test");
		SharedPreferencesDao.saveUserLevel(app, 2);
		start();
		ctrl.destroy();
		assertNull(UIApplication.application.getUserModel());
		assertEquals("", SharedPreferencesDao.getUserName(app));
	}
}
