package net.dravator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import net.dravator.main.common.HttpParams;
import net.dravator.temp.data.TempHttpParams;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Runs the app under Robolectric against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static HttpServer server;
	protected static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void pointAtServer() {
		HttpParams.ACTION_CONFIG_INIT = base;
		TempHttpParams.appConfing[0] = base + "/";
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The texts of every shown TextView under the view, one a line. */
	protected static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** How many image views under the view show a loaded picture. */
	protected static int pictures(View v) {
		if (v instanceof ImageView)
			return ((ImageView) v).getDrawable() instanceof BitmapDrawable ? 1 : 0;
		int n = 0;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				n += pictures(((ViewGroup) v).getChildAt(i));
		return n;
	}
}
