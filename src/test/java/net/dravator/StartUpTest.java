/*
 * Tests the app's start-up path under Robolectric: LoadActivity is launched, it loads the server
 * settings, and the test checks which activity it opens next. A loopback HTTP server started once
 * for the class records each request into form and answers with whatever reply holds. A test
 * therefore sets reply and points a config URL at echoUrl before calling launch. launch waits for
 * LoadActivity to finish and pops the intent it started. Analytics events are counted from log
 * lines under the AnalyticsAgent tag.
 */
package net.dravator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.common.ConfigNullException;
import net.dravator.main.common.HttpParams;
import net.dravator.temp.activity.LoadActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.push.PushSkipToActivityUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Start-up, configuration and the request path. */
public class StartUpTest extends AppTest {

	static HttpServer echo;
	/**
	 * form holds the last request as URI, "&", body, "&", so query and form fields compare as one
	 * string; reply is the body the next request receives.
	 */
	static String echoUrl, reply, form;
	UIApplication app;

	@BeforeClass
	public static void startEcho() throws Exception {
		// Port 0 lets the system pick a free port, and binding to loopback keeps the server local;
		// a backlog of 0 takes the system default.
		echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		echo.createContext("/", ex -> {
			// The "\\A" delimiter makes Scanner return the whole body as a single token.
			form = ex.getRequestURI() + "&" + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next() + "&";
			byte[] b = reply.getBytes("UTF-8");
			// HttpServer treats a length of 0 as a chunked body of any size and -1 as no body, so
			// an empty reply such as "" must send -1.
			ex.sendResponseHeaders(200, b.length > 0 ? b.length : -1);
			ex.getResponseBody().write(b);
			ex.close();
		});
		echo.start();
		// The port is read back after start, since 0 was asked for.
		echoUrl = "http://127.0.0.1:" + echo.getAddress().getPort();
	}

	@AfterClass
	public static void stopEcho() {
		echo.stop(0);
	}

	@Before
	public void setUp() {
		// The same application object Robolectric created, which receives the started intents that
		// launch reads back.
		app = UIApplication.application;
	}

	/**
	 * setup runs create, start and resume; each getNextStartedActivity call pops one intent, so a
	 * second call returns the next activity LoadActivity started, or null when there are none.
	 */
	private Intent launch(Intent intent) throws Exception {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
		waitFor(() -> load.isFinishing());
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Counts the AnalyticsAgent log entries whose message ends with desc; gives 0 when none match.
	 */
	private static int events(String desc) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsAgent"))
			n += item.msg.endsWith(desc) ? 1 : 0;
		return n;
	}

	@Test
	public void failedOrEmptyInitOpensHomeOnResourceConfig() throws Exception {
		// Sends the config request to the echo server so each case controls the reply.
		HttpParams.ACTION_CONFIG_INIT = echoUrl;
		UserModel user = new UserModel();
		user.setUserId(7);
		app.setUserModel(user);
		// An empty body and a status 2001 reply must both fall back to the resource config: home
		// opens, appConfing[1] stays "43" and no init info is kept.
		for (String r : new String[] { "", "{\"status\":2001,\"data\":\"未知的应用\"}" }) {
			reply = r;
			assertEquals(FragmentHomeActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
			// the common params go with every request
			assertEquals("/Main/GetServerParam?appSign=d0429&clientOs=android&clientVer=1&clientType=2&clientModel=robolectric&ProjectId=43&appId=43&clientId="
					+ SharedPreferencesDao.getClientId(app) + "&clientLongitude=0.0&clientLatitude=0.0&userID=7&clientNet=2&", form);
			assertEquals("43", TempHttpParams.appConfing[1]);
			assertNull(app.getInitInfo());
		}
		// A status 2002 reply carrying a data object also leaves appConfing[1] at the resource
		// value.
		reply = "{\"status\":2002,\"data\":{\"weatherCityCode\":\"1\"}}";
		launch(new Intent());
		assertEquals("43", TempHttpParams.appConfing[1]);
	}

	@Test
	public void serverSettingsSavedAndReadBack() throws Exception {
		launch(new Intent());
		// After a normal start the saved settings are read back, and the interface URL equals the
		// test server's base.
		assertEquals(base, app.getInitInfo().getUrlInterface());
		assertEquals("1029", TempHttpParams.appConfing[1]);
		// One launch logs the entry event exactly once.
		assertEquals(1, events("进入客户端"));
	}

	@Test
	public void pushedNewsOpensDetailOverHome() throws Exception {
		// With a pushed news id, LoadActivity starts the detail first and home second, so the
		// first popped intent is the detail.
		Intent intent = launch(new Intent().putExtra(PushSkipToActivityUtil.PUSH_NEWS_ID, "1001"));
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(FragmentHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Builds the detail from that intent and waits until the page text contains the article
		// title.
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("全省经济运行稳中向好"));
	}

	@Test(expected = ConfigNullException.class)
	public void emptyAppConfingThrows() {
		final Resources res = app.getResources();
		// Calls the static initConfig by reflection with a context whose resources return an empty
		// array for every string-array id, which must raise ConfigNullException.
		Reflection.callStatic("net.dravator.main.common.Appconfig", "initConfig", new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				// Built on the real assets, metrics and configuration so every other lookup
				// behaves normally; only getStringArray is replaced.
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public String[] getStringArray(int id) {
						return new String[0];
					}
				};
			}
		});
	}

	@Test
	public void linkGetsOutParamsOnce() {
		HttpPostHeader header = HttpPostHeader.getInstance();
		// A link with no query gets "?" and the parameters, starting with xyaid.
		assertTrue(header.getUrlWithParams("http://h/a.html").startsWith("http://h/a.html?xyaid=43&xycid="));
		String url = header.getUrlWithParams("http://h/a.html?xycid=9");
		// An existing xycid=9 stays first and the other parameters follow with "&", not a second
		// "?".
		assertTrue(url, url.startsWith("http://h/a.html?xycid=9&xyaid=43&xyctype=2&xycver=1.0&xycmodel=robolectric&xycnet=2&xyuid=0&xyctime="));
		// The sign parameter comes last.
		assertTrue(url.endsWith("&xyasign=d0429"));
	}

	@Test
	public void installEventOncePerInstall() {
		// Running onCreate again on the created application must not log a second install event.
		app.onCreate();
		assertEquals(1, events("客户端安装"));
	}
}
