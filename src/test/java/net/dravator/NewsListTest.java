/*
 * Opens FragmentActivity for a column described as JSON and checks its news list: rows, paging
 * through the footer, pull-down refresh and the network-error alert. It also checks the header
 * carousel, which advances on a timer and pauses while touched, and taps that start detail, web or
 * link screens. The adapter holds one header entry and one footer entry, so rows() subtracts two,
 * row(i) skips the header and more() takes the footer's first child. detail runs
 * TemplateLogic.skipToDetail from a blank activity and builds the screen it starts; the last tests
 * use it for NewsDetailActivity and WapNewsActivity, including saving to the collection.
 */
package net.dravator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import java.time.Duration;

import net.dravator.d0429.R;
import net.dravator.main.activity.FragmentActivity;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.activity.WapNewsActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.CollectionNewsAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** News lists in FragmentActivity (paging, refresh, empty view, carousel, taps) and the detail screens. */
public class NewsListTest extends AppTest {

	private UIApplication app = (UIApplication) RuntimeEnvironment.getApplication();
	private ActivityController<FragmentActivity> ctrl;
	private FragmentActivity act;
	private ListView list;
	private ViewPager pager;
	private View head;

	@Before
	public void touchMode() {
		// This runs before each activity is built, so views start in touch mode.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	private void open(String column) {
		ctrl = Robolectric.buildActivity(FragmentActivity.class, new Intent()
				.putExtra("data", new Gson().fromJson(column, ShowLinkedModel.class))).setup();
		act = ctrl.get();
		list = (ListView) act.findViewById(R.id.listView);
		pager = (ViewPager) act.findViewById(R.id.viewPager);
		// The carousel header is the pager's parent, so its text holds both the title and the page
		// counter.
		head = (View) pager.getParent();
	}

	private int rows() {
		return list.getAdapter().getCount() - 2;
	}

	private View row(int i) {
		// A fresh row view is built from the adapter rather than read from a laid-out child, so
		// rows off screen can be checked too.
		return list.getAdapter().getView(i + 1, null, list);
	}

	private View more() {
		return ((ViewGroup) row(rows())).getChildAt(0);
	}

	private String started() {
		Intent i = shadowOf(app).getNextStartedActivity();
		// An intent without a component is a link view and yields its data. Any other yields the
		// short class name and the id extra, as in NewsDetailActivity 1001.
		return i.getComponent() == null ? i.getDataString()
				: i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("id");
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * This lets a page change finish: a second of looper time, two computeScroll calls to drive
	 * the pager's scroll, then a short idle for callbacks.
	 */
	private void settle() {
		idle(1000);
		pager.computeScroll();
		pager.computeScroll();
		idle(20);
	}

	private static void touch(View v, int action, int y) {
		// Each touch is at x 5 and the given y; a down at y 5 followed by an up at y 300 makes a
		// pull down on the list.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
	}

	private <T extends Activity> T detail(Class<T> c, String news) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		TemplateLogic.skipToDetail(from, new Gson().fromJson(news, NewsModel.class));
		// The screen is built from the intent the blank activity started, so the test uses
		// whichever screen skipToDetail chose.
		return Robolectric.buildActivity(c, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private String collect(Activity a) throws Exception {
		// Tapping the right button saves the news. All saved news is then read back and turned
		// into JSON, so callers can match fields in order.
		a.findViewById(R.id.btnRight).performClick();
		CollectionNewsAction c = new CollectionNewsAction(a);
		c.findByAllNews();
		waitFor(() -> c.getData() != null);
		return new Gson().toJson(c.getData());
	}

	@Test
	public void textListShowsRowsPagesAndRefreshes() throws Exception {
		open("{id:62,showModuleType:700020}");
		// Column 62 has one row, which shows the video mark; column 5 then shows fifteen rows on
		// its first page.
		waitFor(() -> rows() == 1);
		assertEquals("市马拉松赛鸣枪开跑\n两万名选手参赛。\n视频\n", texts(row(0)));
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.videoPlay).getVisibility());
		open("{id:5,showModuleType:700020}");
		waitFor(() -> rows() == 15);
		assertEquals("庐山\n匡庐奇秀甲天下。\n", texts(row(0)));
		assertEquals("龙虎山\n", texts(row(3)));
		assertEquals(View.GONE, row(0).findViewById(R.id.videoPlay).getVisibility());
		// With no network the footer shows the network-error alert and loads nothing. Once the
		// network is back, the footer loads a sixteenth row and then shows no text.
		app.setHasNetWork(false);
		more().performClick();
		assertEquals(app.getString(R.string.network_error) + "\n", texts(act.findViewById(R.id.alertView)));
		app.setHasNetWork(true);
		more().performClick();
		waitFor(() -> rows() == 16);
		assertEquals("八大山人纪念馆\n", texts(row(15)));
		assertEquals("", texts(more()));
		// A pull down refreshes back to the first page of fifteen rows and brings back the 查看更多
		// footer.
		touch(list, MotionEvent.ACTION_DOWN, 5);
		touch(list, MotionEvent.ACTION_UP, 300);
		waitFor(() -> rows() == 15);
		assertEquals("查看更多\n", texts(more()));
	}

	@Test
	public void carouselLoopsAndPausesAndTapsOpenItems() throws Exception {
		open("{id:2,showModuleType:700020}");
		waitFor(() -> rows() == 3);
		assertEquals("全省经济运行稳中向好\n1/2\n", texts(head));
		// The carousel advances after four seconds, and settle finishes the page scroll.
		idle(4000);
		assertEquals("新建高铁线路正式开通\n2/2\n", texts(head));
		settle();
		// Three more seconds bring it back to the first news, which settle places at pager item 1.
		idle(3000);
		assertEquals("全省经济运行稳中向好\n1/2\n", texts(head));
		settle();
		assertEquals(1, pager.getCurrentItem());
		// While a finger is down, eight seconds pass with no page change. Lifting it without
		// moving counts as a tap on news 1001, and rotation then resumes to item 2.
		touch(pager, MotionEvent.ACTION_DOWN, 5);
		idle(8000);
		assertEquals(1, pager.getCurrentItem());
		touch(pager, MotionEvent.ACTION_UP, 5);
		assertEquals("NewsDetailActivity 1001", started());
		idle(4000);
		assertEquals(2, pager.getCurrentItem());
		// List position 1 is the first row because position 0 is the header. The rows open a web
		// news screen, a plain link and a detail screen in turn.
		list.performItemClick(null, 1, 0);
		assertEquals("WapNewsActivity 1003", started());
		list.performItemClick(null, 2, 0);
		assertEquals(base + "/page/special.html", started());
		list.performItemClick(null, 3, 0);
		assertEquals("NewsDetailActivity 1005", started());
		// the rotation stops with the screen
		ctrl.destroy();
		String shown = texts(head);
		idle(4000);
		assertEquals(shown, texts(head));
	}

	@Test
	public void titleListLoadsHeaderThenList() throws Exception {
		open("{id:2,showModuleType:700022}");
		waitFor(() -> rows() == 3);
		assertEquals("全省经济运行稳中向好\n1/2\n", texts(head));
		// In this style setCurrentItem changes the header page, and a tap opens the news shown,
		// 1002.
		pager.setCurrentItem(1);
		assertEquals("新建高铁线路正式开通\n2/2\n", texts(head));
		touch(pager, MotionEvent.ACTION_DOWN, 5);
		touch(pager, MotionEvent.ACTION_UP, 5);
		assertEquals("NewsDetailActivity 1002", started());
		list.performItemClick(null, 3, 0);
		assertEquals("NewsDetailActivity 1005", started());
	}

	@Test
	public void detailShowsNewsAndCollectsIt() throws Exception {
		// News 1001 loads its title and body, and is saved with newsId, newsType and title in that
		// order.
		NewsDetailActivity a = detail(NewsDetailActivity.class, "{id:'1001',newsType:100001}");
		View root = a.getWindow().getDecorView();
		waitFor(() -> texts(root).contains("全省经济运行稳中向好\n前三季度全省生产总值同比增长"));
		assertTrue(collect(a).contains("{\"newsId\":\"1001\",\"newsType\":\"100001\",\"title\":\"全省经济运行稳中向好\""));
	}

	@Test
	public void detailWithoutBodyOrUnknownNews() throws Exception {
		// News 1021 has no body, so the page ends with its title and an empty line; unknown news 9
		// shows the load-failure text.
		View news = detail(NewsDetailActivity.class, "{id:'1021'}").getWindow().getDecorView();
		waitFor(() -> texts(news).endsWith("龙虎山\n\n"));
		View root = detail(NewsDetailActivity.class, "{id:'9'}").getWindow().getDecorView();
		waitFor(() -> texts(root).contains("加载失败"));
	}

	@Test
	public void wapNewsShowsPagePostsCommentAndCollects() throws Exception {
		WapNewsActivity a = detail(WapNewsActivity.class,
				"{id:'1003',title:'城市公园免费开放',newsType:100001,wapUrl:'" + base + "/news/1003.html',moduleType:'700021'}");
		// The web page is the news wapUrl with a query appended.
		assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(base + "/news/1003.html?"));
		EditText text = (EditText) a.findViewById(R.id.etComment);
		View send = a.findViewById(R.id.btnSendComment);
		// An empty comment only warns. A filled one is posted, confirmed by a toast, and clears
		// the box.
		send.performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		text.setText("好");
		send.performClick();
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text.getText().toString());
		// The saved record keeps moduleType as tempType, along with the wapUrl.
		assertTrue(collect(a).matches(".*\"1003\",\"newsType\":\"100001\",\"title\":\"城市公园免费开放\",\"tempType\":\"700021\",\"wapUrl\":\"" + base + "/news/1003.html.*"));
	}
}
