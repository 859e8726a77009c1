/*
 * Drives UserAction's account calls (login, register, password reset, verification codes, password
 * change) against the HTTP server that AppTest starts and points the app at, and then checks the
 * login screen end to end. The helper call builds a fresh UserAction and runs one request through
 * a consumer. It then pumps the main looper via waitFor until the task listener's onPostExecute
 * fires, and hands back getData. status and login only cast that result. Tests that rewrite
 * TempHttpParams.appConfing[0] rely on AppTest resetting it before each test.
 */
package net.dravator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import net.dravator.d0429.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.UserAction;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.StatusModel;
import net.dravator.temp.bean.UserModelList;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The account calls of UserAction against the stand-in server, and the login screen. */
public class AccountTest extends AppTest {

	/**
	 * Each call gets its own UserAction, so getData holds only this request's result. The
	 * one-element array lets the anonymous listener set a flag that the waitFor lambda can read,
	 * since captured locals must be effectively final.
	 */
	private Object call(Consumer<UserAction> c) throws Exception {
		UserAction a = new UserAction(UIApplication.application);
		boolean[] done = { false };
		a.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
			}

			// The flag is set here rather than after accept, so waitFor blocks until the task has
			// finished, and getData is read only after that.
			public void onPostExecute() {
				done[0] = true;
			}
		});
		c.accept(a);
		waitFor(() -> done[0]);
		// This returns whatever the action stored, which is null when no reply came, as the last
		// check of the login test shows.
		return a.getData();
	}

	/**
	 * The result is cast to StatusModel, so this suits only calls whose result is a StatusModel; a
	 * null result would throw here.
	 */
	private int status(Consumer<UserAction> c) throws Exception {
		return ((StatusModel) call(c)).getStatus();
	}

	private UserModelList login(String name, String pwd) throws Exception {
		return (UserModelList) call(a -> a.login(name, pwd));
	}

	@Test
	public void loginKeepsUserNoReplyIsNull() throws Exception {
		// A wrong password yields a model carrying the error message and leaves no user signed in.
		assertEquals("用户名或密码错误", login("test", "x").getMessage());
		assertNull(UIApplication.application.getUserModel());
		// The right password both sets the application's user model and saves the name in shared
		// preferences.
		login("test", "123456");
		assertEquals("test", UIApplication.application.getUserModel().getUserName());
		assertEquals("test", SharedPreferencesDao.getUserName(UIApplication.application));
		// Nothing listens on port 1 on this machine, so the request fails and login yields null;
		// AppTest points the address back before the next test.
		TempHttpParams.appConfing[0] = "http://127.0.0.1:1/";
		assertNull(login("test", "123456"));
	}

	@Test
	public void registerAndChangePasswords() throws Exception {
		assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.register("reg", "a", "reg@example.com")));
		assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.findPwd("reg@example.com")));
		// Phone path: register with password a, then findPwdPhone sets it to b, which the next
		// login proves by returning a user id.
		assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.registerPhone("ph", "a", "13900000001")));
		assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.findPwdPhone("13900000001", "b")));
		int id = login("ph", "b").getData().getUserId();
		// updatePwd checks the old password: a is no longer current, so only the call giving b
		// succeeds, and the new password c then logs in.
		assertEquals(TempHttpParams.STATE_FAILURE, status(a -> a.updatePwd(id, "a", "c")));
		assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.updatePwd(id, "b", "c")));
		assertNotNull(login("ph", "c").getData());
	}

	@Test
	public void codeIssuedAndChecked() throws Exception {
		// The server prints the code it issues to System.out, so output is captured in a buffer
		// and restored in finally even if the assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.getCode("13800000000", TempHttpParams.CODE_FIND_PWD)));
		} finally {
			System.setOut(out);
		}
		// (?s) lets .* span lines, so only the digits after 验证码 and a space are kept; if that text
		// is absent, replaceAll leaves the whole output and checkCode gets no code.
		String code = buf.toString("UTF-8").replaceAll("(?s).*验证码 (\\d+).*", "$1");
		assertEquals(TempHttpParams.STATE_SUCCESS, status(a -> a.checkCode("13800000000", code)));
		// Once the find-password code has been checked, the same number gets STATE_FAILURE when a
		// register code is requested.
		assertEquals(TempHttpParams.STATE_FAILURE, status(a -> a.getCode("13800000000", TempHttpParams.CODE_REGISTER)));
	}

	@Test
	public void loginScreenReturnsUserToHome() throws Exception {
		// Tapping the head button on the home screen must start the login screen for a result with
		// request code 1.
		FragmentHomeActivity home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		home.findViewById(R.id.ibtnUserHead).performClick();
		ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(1, req.requestCode);
		// The login screen is built from the very intent home sent, so it sees the same extras.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, req.intent).setup().get();
		((EditText) login.findViewById(R.id.etUserName)).setText("test");
		// Only the name is filled, so the first tap yields the error toast; waitFor pumps the
		// looper until that toast shows.
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(R.id.etPwd)).setText("123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Robolectric does not pass the result back by itself, so it is delivered to home by hand,
		// after which home shows the user name.
		shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		assertEquals("test", ((TextView) home.findViewById(R.id.tvUserLogin)).getText().toString());
	}
}
