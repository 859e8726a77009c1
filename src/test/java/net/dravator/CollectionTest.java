/*
 * Exercises the saved-news store CollectionNewsAction and CollectionNewsActivity: listing on
 * resume, edit mode with per-row delete, the back key, taps that open detail screens, and a
 * horizontal swipe that closes the screen. Rows are written straight through the store before the
 * activity is built. open then waits until the list shows the expected row count and the empty
 * picture's visibility matches it. The fields hold the controller and views of the latest open, so
 * each test calls open before using them.
 */
package net.dravator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Method;
import java.util.List;

import net.dravator.d0429.R;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.activity.WapNewsActivity;
import net.dravator.temp.action.CollectionNewsAction;
import net.dravator.temp.activity.CollectionNewsActivity;
import net.dravator.temp.bean.CollectionNewsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The collection of saved news: store, collection screen and swipe-back. */
public class CollectionTest extends AppTest {

	/**
	 * Rows saved through this store show up in the collection screen, which every test relies on.
	 */
	private final CollectionNewsAction store = new CollectionNewsAction(RuntimeEnvironment.getApplication());
	private ActivityController<CollectionNewsActivity> ctl;
	private CollectionNewsActivity act;
	private ListView list;
	private View edit, empty;

	private void save(String id, String title, String temp) {
		// The link is the server address plus the id, and the tap test checks it for the third
		// row.
		store.save(new CollectionNewsModel(id, "0", title, temp, base + "/" + id));
	}

	private void open(int rows) throws Exception {
		// Only a count of 3 seeds data. It makes four saves, the second repeating id 1, yet the
		// screen must show three rows with 甲 first, so a repeated id neither adds a row nor
		// replaces the title. Other counts add nothing and expect what is already stored.
		if (rows == 3) {
			save("1", "甲", "");
			save("1", "重复", "");
			save("2", "乙", "17010");
			save("3", "丙", "700021");
		}
		ctl = Robolectric.buildActivity(CollectionNewsActivity.class).setup();
		act = ctl.get();
		list = act.findViewById(R.id.listView);
		edit = act.findViewById(R.id.btnRight);
		empty = act.findViewById(R.id.ivCollectionNull);
		// The row count alone is not enough, because the empty picture must be shown exactly when
		// there are no rows.
		waitFor(() -> list.getChildCount() == rows && empty.getVisibility() == (rows == 0 ? View.VISIBLE : View.GONE));
	}

	private int art() {
		// This returns the resource id the edit button's background was inflated from, which tells
		// edit mode from normal mode.
		return shadowOf(edit.getBackground()).getCreatedFromResId();
	}

	private void del() throws Exception {
		int n = list.getChildCount();
		// The top row is always the one deleted, and the wait lasts until the count drops by one.
		list.getChildAt(0).findViewById(R.id.btnDel).performClick();
		waitFor(() -> list.getChildCount() == n - 1);
	}

	@Test
	public void listsSavedOnceOnEveryResume() throws Exception {
		open(3);
		assertEquals("甲\n乙\n丙\n", texts(list));
		save("4", "丁", "");
		// A new save only shows after pause and resume, so the list is reloaded on resume.
		ctl.pause().resume();
		waitFor(() -> list.getChildCount() == 4);
		// each save and each listing closes the database again
		Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
		active.setAccessible(true);
		for (Object db : (List<?>) active.invoke(null))
			assertFalse(((SQLiteDatabase) db).isOpen());
	}

	@Test
	public void emptyHidesEdit() throws Exception {
		open(0);
		assertEquals(View.GONE, edit.getVisibility());
	}

	@Test
	public void editDeletesAndBackLeavesEditMode() throws Exception {
		open(3);
		// In edit mode the button shows the finish art and each row shows a delete button, whose
		// text texts lists as 删除.
		edit.performClick();
		assertEquals(R.xml.edit_finish_click, art());
		del();
		assertEquals("乙\n删除\n丙\n删除\n", texts(list));
		// The first back press only leaves edit mode and is consumed; the screen stays open.
		assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(R.xml.collection_edit_click, art());
		waitFor(() -> texts(list).equals("乙\n丙\n"));
		assertFalse(act.isFinishing());
		// A second open finds the two rows left. Deleting both shows the empty picture and hides
		// edit, and back then closes the screen.
		open(2);
		edit.performClick();
		del();
		del();
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, edit.getVisibility());
		act.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(act.isFinishing());
	}

	@Test
	public void tapOpensDetailOrWapNews() throws Exception {
		open(3);
		Intent in = null;
		for (int i = 0; i < 3; i++) {
			// Row 0 was saved with an empty temp value and opens NewsDetailActivity. The rows
			// saved with 17010 and 700021 open WapNewsActivity, and only the 700021 row asks for
			// comments.
			list.performItemClick(list.getChildAt(i), i, i);
			in = shadowOf(act).getNextStartedActivity();
			assertEquals((i == 0 ? NewsDetailActivity.class : WapNewsActivity.class).getName(),
					in.getComponent().getClassName());
			assertEquals("" + (i + 1), in.getStringExtra("id"));
			assertEquals(i == 2, in.getBooleanExtra("isNeedComment", false));
		}
		assertEquals(base + "/3", in.getStringExtra("linkUrl"));
	}

	private void swipe(float from, float to) {
		// Down and up are 50 ms apart at the same height; only the left-to-right move from 20 to
		// 300 finishes the screen.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void swipeRightCloses() throws Exception {
		open(0);
		swipe(300, 20);
		assertFalse(act.isFinishing());
		swipe(20, 300);
		assertTrue(act.isFinishing());
	}
}
