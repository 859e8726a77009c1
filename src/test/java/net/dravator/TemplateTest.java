/*
 * Robolectric tests for the template pages: a column's showModuleType picks a fragment, which
 * FragmentActivity hosts or BasePageActivity places on tabs, and the tests check the grids, lists
 * and the saying form that result. The helpers build a column with col, open a FragmentActivity
 * carrying it as the "data" extra, fetch the shown fragment, and pop the next started intent with
 * started or opened. Several tests point appConfing[0] at port 1 on loopback so requests are
 * refused, then check that the cached data still appears. pull feeds a drag to a pull-to-refresh
 * view.
 */
package net.dravator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.ab.view.pullview.AbPullToRefreshView;

import java.util.*;
import java.util.concurrent.*;

import net.dravator.d0429.R;
import net.dravator.main.activity.*;
import net.dravator.main.common.*;
import net.dravator.main.fragment.*;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.*;
import net.dravator.temp.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The template switch, FragmentActivity, the tabbed pages, the grids, the lists and the forms. */
public class TemplateTest extends AppTest {

	/**
	 * Callers pass the fields without braces, as in "id:4,title:专题", with names unquoted and
	 * strings in single quotes.
	 */
	static ShowLinkedModel col(String json) {
		return GsonTools.getObject("{" + json + "}", ShowLinkedModel.class);
	}

	/**
	 * setup runs create, start and resume, so the template fragment is attached when this returns.
	 */
	static FragmentActivity open(Intent i) {
		return Robolectric.buildActivity(FragmentActivity.class, i).setup().get();
	}

	static FragmentActivity open(String json) {
		// The column travels as the "data" extra, which is where opened reads it back.
		return open(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("data", col(json)));
	}

	static Fragment shown(FragmentActivity a) {
		// The template fragment is placed in the left_menu_frame container.
		return a.getSupportFragmentManager().findFragmentById(R.id.left_menu_frame);
	}

	static View page(String json) {
		return shown(open(json)).getView();
	}

	/**
	 * A condition for waitFor that turns true once every given string appears in the view's text.
	 */
	static Callable<Boolean> shows(View v, String... s) {
		return () -> Arrays.stream(s).allMatch(texts(v)::contains);
	}

	/**
	 * Pops the next intent the application started; null when nothing was started.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static ShowLinkedModel opened() {
		Intent i = started();
		assertEquals(FragmentActivity.class.getName(), i.getComponent().getClassName());
		// Fails unless the intent targets FragmentActivity, then returns the column it carries.
		return (ShowLinkedModel) i.getSerializableExtra("data");
	}

	/**
	 * Sends down, move, move and up at x 10; y goes 300, 300+dy/2, 300+dy, 300+dy. With dy -300
	 * that is 300, 150, 0, 0, an upward drag of 300 pixels; with +300 it is a downward drag.
	 */
	static void pull(View v, float dy) {
		int[] act = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act[i], 10, 300 + dy * Math.min(i, 2) / 2, 0));
	}

	static ViewGroup tabs(View root) {
		// The first child of the tab strip is the row holding one text view per tab, whose texts
		// the tests compare, such as "国内\n国际\n".
		return (ViewGroup) ((ViewGroup) root.findViewById(R.id.tabTVNavigation)).getChildAt(0);
	}

	@Test
	public void codesGiveTheirFragments() {
		Activity host = open(new Intent());
		String names = "";
		// With mode 2 each code returns its fragment; the names collected are compared in order
		// below.
		for (String c : "700001 700020 700021 11004 15001 700022 700023 700024 700025 700026".split(" "))
			names += TemplateLogic.skipToTemplate(host, col("showModuleType:" + c), 2).getClass().getSimpleName() + " ";
		assertEquals("HomeAdvCarouselFragment NMTxtNewsFragment WapFragment NewsPageFragment SayingFragment NewsOnlyTitleFragment "
				+ "ScenicGridFragment SimpleGirdViewFragment ConventFragment PublicOpinionFragment ", names);
		// Code 1 with mode 1 gives null and must start no activity.
		assertNull(TemplateLogic.skipToTemplate(host, col("showModuleType:1"), 1));
		assertNull(started());
	}

	@Test
	public void typeOneOpensWapPageWithWhiteTitleBar() {
		// With mode 1 the WAP code starts a FragmentActivity instead of returning a fragment; that
		// intent is opened next.
		TemplateLogic.skipToTemplate(open(new Intent()), col("title:关于我们,showModuleType:700021,linkUrl:'" + base + "/page/about.html'"), 1);
		FragmentActivity a = open(started());
		TextView title = (TextView) a.findViewById(R.id.tvTitle);
		assertEquals("关于我们", title.getText());
		// A WAP page opened this way gets a white title bar with dark text and the detail back
		// button.
		assertEquals(Color.parseColor("#121212"), title.getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.rlTitleLayout).getBackground()).getColor());
		assertEquals(R.xml.detail_back_click, shadowOf(a.findViewById(R.id.btnBack).getBackground()).getCreatedFromResId());
		// The WAP fragment's view is the WebView, and its URL must carry the appended link
		// parameters, ending with the sign.
		String url = shadowOf((WebView) shown(a).getView()).getLastLoadedUrl();
		assertTrue(url, url.startsWith(base + "/page/about.html?xyaid=") && url.contains("&xyasign=d0429"));
	}

	@Test
	public void tabbedPageShowsEachColumnsTemplate() throws Exception {
		// AsyncTask.execute queues on the default serial executor, so while this task blocks on
		// the gate any AsyncTask queued after it waits too; the page cannot finish loading and the
		// progress view must still be visible.
		Semaphore gate = new Semaphore(0);
		AsyncTask.execute(gate::acquireUninterruptibly);
		FragmentActivity a = open("id:4,title:专题,showModuleType:11004");
		View root = shown(a).getView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.proloading).getVisibility());
		// Releasing the gate lets the queued loads run.
		gate.release();
		assertEquals(R.xml.white_back_click, shadowOf(a.findViewById(R.id.btnBack).getBackground()).getCreatedFromResId());
		waitFor(shows(root, "国内旅游市场持续升温", "多地出台稳就业新举措", "国际油价小幅回落"));
		assertEquals(View.GONE, root.findViewById(R.id.proloading).getVisibility());
		// One tab per child column, in the order the server returns them.
		assertEquals("国内\n国际\n", texts(tabs(root)));
		ViewPager pager = (ViewPager) root.findViewById(R.id.viewPager);
		// Clicking a tab moves the pager to that page.
		tabs(root).getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		// The selected tab's text takes the highlight colour once its page is current again.
		assertEquals(Color.parseColor("#D32F2F"), ((TextView) tabs(root).getChildAt(0)).getCurrentTextColor());
	}

	@Test
	public void tabbedPageShowsMessageReply() throws Exception {
		// For column 99 the server's message text is shown on the page.
		waitFor(shows(page("id:99,showModuleType:11004"), "暂无数据"));
	}

	@Test
	public void columnWithoutTemplateKeepsItsTab() {
		BasePageActivity a = Robolectric.buildActivity(BasePageActivity.class).setup().get();
		// The second column has no fragment (null), yet its tab must still be listed, selectable
		// and highlighted.
		a.addData(new ArrayList<>(Arrays.asList(new SayingFragment(), null)), new ArrayList<>(Arrays.asList(col("title:报料"), col("title:未知"))));
		View root = a.findViewById(android.R.id.content);
		assertEquals("报料\n未知\n", texts(tabs(root)));
		tabs(root).getChildAt(1).performClick();
		assertEquals(1, a.currentPage());
		assertEquals(Color.parseColor("#D32F2F"), ((TextView) tabs(root).getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void templatesComeBackWhenRecreated() throws Exception {
		// Recreating the WAP and exhibition templates must not fail.
		for (String c : "700021 700025".split(" "))
			Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("data", col("id:6,linkUrl:'" + base + "/page/about.html',showModuleType:" + c))).setup().recreate();
		ActivityController<BasePageActivity> ctrl = Robolectric.buildActivity(BasePageActivity.class).setup();
		ArrayList<Object> cols = new ArrayList<>(Arrays.asList(col("id:2,showModuleType:700020"), col("id:2,showModuleType:700022"), col("id:4,showModuleType:11004"),
				col("id:5,showModuleType:700023"), col("id:6,showModuleType:700024")));
		ArrayList<Fragment> pages = new ArrayList<>();
		for (Object c : cols)
			pages.add(TemplateLogic.skipToTemplate(ctrl.get(), (ShowLinkedModel) c, 2));
		ctrl.get().addData(pages, cols);
		((ViewPager) ctrl.get().findViewById(R.id.viewPager)).setOffscreenPageLimit(4);
		ctrl.recreate();
		List<Fragment> shown = ctrl.get().getSupportFragmentManager().getFragments();
		assertEquals(5, shown.size());
		for (Fragment f : shown) {
			ListView l = (ListView) f.getView().findViewById(R.id.listView);
			GridView g = (GridView) f.getView().findViewById(R.id.gridView);
			// Each restored page must load again: the tabbed page shows its tabs, a page without a
			// list fills its grid, and a list page shows its first item.
			waitFor(f instanceof NewsPageFragment ? shows(tabs(f.getView()), "国内", "国际") : l == null ? () -> g.getCount() > 0
					: () -> texts(l.getAdapter().getView(0, null, l)).equals("全省经济运行稳中向好\n1/2\n"));
		}
	}

	@Test
	public void cacheServedWhenRequestFails() throws Exception {
		waitFor(shows(page("id:8,showModuleType:700025"), "汽车博览会"));
		// Nothing listens on port 1, so the request fails and the page must show what the first
		// load cached.
		TempHttpParams.appConfing[0] = "http://127.0.0.1:1/";
		waitFor(shows(page("id:8,showModuleType:700025"), "汽车博览会"));
		// Column 98 was never loaded, so there is no cache: the progress view hides and the page
		// shows no text.
		View none = page("id:98,showModuleType:11004");
		waitFor(() -> none.findViewById(R.id.proloading).getVisibility() == View.GONE);
		assertEquals("", texts(none));
	}

	@Test
	public void sayingFormShowsPickedMedia() {
		FragmentActivity a = open("id:9,showModuleType:15001");
		SayingFragment f = (SayingFragment) shown(a);
		f.getView().findViewById(R.id.btnAddMedia).performClick();
		assertTrue(f.getMediaChoiceView().isShown());
		f.getMediaChoiceView().getChildAt(1).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals("video/*", pick.getType());
		// Returning a picked content URI must hide the choice view and list the video on the form.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/1")));
		assertFalse(f.getMediaChoiceView().isShown());
		assertTrue(texts(f.getView()).contains("视频：content://picker/1"));
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void scenicGridPagesRefreshesAndOpens() throws Exception {
		AbPullToRefreshView pullView = (AbPullToRefreshView) page("id:5,showModuleType:700023");
		GridView grid = (GridView) pullView.findViewById(R.id.gridView);
		assertEquals(3, grid.getNumColumns());
		// The first page holds 15 cells, and the footer shows because more can be loaded.
		waitFor(() -> grid.getCount() == 15 && pullView.getFooterView().isShown());
		// Cell 0 opens a news detail, while cell 14 opens its link as the intent data.
		grid.performItemClick(null, 0, 0);
		assertEquals(NewsDetailActivity.class.getName(), started().getComponent().getClassName());
		grid.performItemClick(null, 14, 0);
		assertEquals(Uri.parse(base + "/page/guifeng.html"), started().getData());
		// Pulling up loads the next page: 16 cells and no footer, as nothing more remains.
		pull(pullView, -300);
		waitFor(() -> grid.getCount() == 16 && !pullView.getFooterView().isShown());
		// Pulling down refreshes back to the first page of 15 cells.
		pull(pullView, 300);
		waitFor(() -> grid.getCount() == 15 && pullView.getFooterView().isShown());
		TempHttpParams.appConfing[0] = "http://127.0.0.1:1/";
		// With requests refused, the load fails: the footer returns to its idle text and the count
		// stays at 15.
		pull(pullView, -300);
		waitFor(() -> texts(pullView.getFooterView()).equals("上拉加载更多\n"));
		assertEquals(15, grid.getCount());
		// the failed page is asked for again
		TempHttpParams.appConfing[0] = base + "/";
		// Once the server is reachable again, the same pull must load the page that failed.
		pull(pullView, -300);
		waitFor(() -> grid.getCount() == 16);
	}

	@Test
	public void channelGridCellOpensChildTemplate() throws Exception {
		GridView grid = (GridView) page("id:6,showModuleType:700024").findViewById(R.id.gridView);
		assertEquals(4, grid.getNumColumns());
		// Two channel cells, each showing a picture.
		waitFor(() -> grid.getChildCount() == 2 && pictures(grid) == 2);
		// The button on the second cell opens that cell's column, id 62.
		grid.getChildAt(1).findViewById(R.id.ibtnClickActivity).performClick();
		assertEquals(62, opened().getId());
		// each channel keeps its own cache
		GridView other = (GridView) page("id:4,showModuleType:700024").findViewById(R.id.gridView);
		// Loading channel 4 stores its own cache next to channel 6's.
		waitFor(() -> other.getCount() == 2);
		TempHttpParams.appConfing[0] = "http://127.0.0.1:1/";
		GridView cached = (GridView) page("id:6,showModuleType:700024").findViewById(R.id.gridView);
		waitFor(() -> cached.getCount() == 2);
		// With requests refused, channel 6 shows its own cached cells, led by id 61, not channel
		// 4's.
		assertEquals(61, ((ShowLinkedModel) cached.getItemAtPosition(0)).getId());
	}

	@Test
	public void exhibitionListTapOpensItemTemplate() throws Exception {
		ListView list = (ListView) page("id:8,showModuleType:700025");
		// Three exhibitions fill two rows, so each row holds two items.
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("春季农博会\n秋季旅游节\n汽车博览会\n", texts(list));
		// The second row has only one item, so its second slot is invisible.
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.ivConventItemTwo).getVisibility());
		// Tapping the first row's second item opens that exhibition's column.
		list.getChildAt(0).findViewById(R.id.ivConventItemTwo).performClick();
		assertEquals("秋季旅游节", opened().getTitle());
	}
}
