/*
 * Covers LocalActivity, reached from the home screen's local button, and InitAction's local-app
 * switch. The list must read exactly the two app names in APPS, and tapping one opens
 * WapDetailActivity on a page URL built from the server address. Pointing appConfing[0] at the
 * /none/ path makes replies fail, which shows the no-data view or gives a null switch; AppTest
 * restores the address before each test.
 */
package net.dravator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import net.dravator.d0429.R;
import net.dravator.main.action.InitAction;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.bean.InitEntity;
import net.dravator.temp.data.TempHttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The local apps screen and the local-app switch. */
public class LocalAppTest extends AppTest {

	/**
	 * The whole list is compared as one text, one line per row, as texts joins it.
	 */
	private static final String APPS = "公交查询\n违章查询\n";

	@Test
	public void homeLocalButtonListsAppsAndTapOpensPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FragmentHomeActivity home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		// The local button is tapped only after the home page shows 要闻.
		waitFor(() -> texts(home.getWindow().getDecorView()).contains("要闻"));
		home.findViewById(R.id.tvLocal).performClick();
		LocalActivity local = Robolectric.buildActivity(LocalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		ListView list = local.getListView();
		waitFor(() -> texts(list).equals(APPS));
		// Row 1 is the second app. Its page URL must carry xyaid=43 and a xycid parameter whose
		// value is not checked.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent wap = shadowOf(app).getNextStartedActivity();
		assertEquals(WapDetailActivity.class.getName(), wap.getComponent().getClassName());
		WapDetailActivity page = Robolectric.buildActivity(WapDetailActivity.class, wap).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(base + "/page/bus.html?xyaid=43&xycid="));
	}

	@Test
	public void failedReplyShowsNoDataViewThatReloads() throws Exception {
		TempHttpParams.appConfing[0] = base + "/none/";
		LocalActivity local = Robolectric.buildActivity(LocalActivity.class).setup().get();
		View none = local.findViewById(R.id.uiNotDataView);
		// The failed reply shows the no-data view. Restoring the address before tapping it means
		// the reload succeeds and hides the view.
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		TempHttpParams.appConfing[0] = base + "/";
		none.performClick();
		waitFor(() -> texts(local.getListView()).equals(APPS));
		assertEquals(View.GONE, none.getVisibility());
	}

	/**
	 * The listener's onPostExecute sets the flag, and getData is read only after waitFor sees it,
	 * so the result is complete.
	 */
	private static InitEntity localSwitch() throws Exception {
		InitAction action = new InitAction(RuntimeEnvironment.getApplication());
		boolean[] done = { false };
		action.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				done[0] = true;
			}
		});
		// execute(true) runs the request. Its data is an InitEntity whose getUrlInterface equals
		// the server base, or null when the reply fails.
		action.execute(true);
		waitFor(() -> done[0]);
		return (InitEntity) action.getData();
	}

	@Test
	public void initActionHandsSwitchOnOrNull() throws Exception {
		assertEquals(base, localSwitch().getUrlInterface());
		TempHttpParams.appConfing[0] = base + "/none/";
		assertNull(localSwitch());
	}
}
