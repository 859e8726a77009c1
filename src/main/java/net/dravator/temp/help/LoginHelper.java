/*
 * Opens LoginActivity from any Context, for a result when that is asked for and possible, and
 * optionally finishes the caller.
 */
package net.dravator.temp.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.dravator.temp.activity.LoginActivity;

/**
 * 打开登录页
 */
public class LoginHelper {

	/**
	 * forResult: 以请求码 1 打开, 登录结果回到调用的 Activity; finish: 打开后关闭调用的 Activity
	 */
	public static void login(Context context, boolean forResult, boolean finish) {
		Intent intent = new Intent(context, LoginActivity.class);
		// A context that is not an Activity cannot start for a result, so it falls back to a plain
		// start even when forResult is true.
		if (forResult && context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 1);
		} else {
			context.startActivity(intent);
		}
		if (finish && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
