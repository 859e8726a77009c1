/*
 * Starts from LoadActivity with an empty base address and waits until it fills appConfing[0] from
 * the server and finishes by starting FragmentHomeActivity. It then builds that home screen at a
 * fixed 360 by 640 dp xhdpi size with native graphics. Once the home text and at least ten loaded
 * pictures appear, it prints the visible texts and writes a PNG of the drawn window to
 * target/home.png.
 */
package net.dravator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.activity.LoadActivity;
import net.dravator.temp.data.TempHttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: LoadActivity takes the server settings and opens the home screen (README's start command). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	@Test
	public void launcherOpensHomeScreen() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// Emptying the address lets the test see LoadActivity write the base plus a slash back
		// into it.
		TempHttpParams.appConfing[0] = "";
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertTrue(load.isFinishing());
		assertEquals(base + "/", TempHttpParams.appConfing[0]);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(FragmentHomeActivity.class.getName(), intent.getComponent().getClassName());
		FragmentHomeActivity home = Robolectric.buildActivity(FragmentHomeActivity.class, intent).setup().get();
		final View root = home.getWindow().getDecorView();
		// the carousel picture and the nine column icons
		waitFor(() -> texts(root).contains("要闻") && pictures(root) >= 10);
		System.out.println("--- home screen ---\n" + texts(root));
		// The bitmap takes the laid-out size of the decor view, and native graphics mode makes
		// draw paint real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
