/*
 * Checks for a newer app version in the background and offers to download it. doInbackground posts
 * the installed versionName under "ver" to ACTION_UPDATE, parses the reply as a StatusModel and
 * passes it to update. onPostExecute reads the model back through getData and acts only on
 * STATE_HAS_NEW_VER, showing a dialog whose download button opens the reply's data as a link
 * through ACTION_VIEW.
 */
package net.dravator.temp.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.bean.StatusModel;
import net.dravator.temp.common.PackageUtil;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;
import net.dravator.temp.data.TempHttpParams;

/**
 * Version check: posts the app's version to general/GetVerInfo; when a newer one is on offer, a
 * dialog offers to open its download address.
 */
public class UpdateApkVerUtil {

	public void autoUpdateVerCheck(final Activity activity) {
		final BaseAction action = new BaseAction(activity) {
			@Override
			protected void doInbackground() {
				HashMap<String, Object> params = new HashMap<String, Object>();
				// Sends the versionName from PackageUtil, so the server can compare it with the
				// newest one.
				params.put("ver", PackageUtil.getPackageInfo().versionName);
				update(GsonTools.getObject(HttpRequestHelper.post(TempHttpParams.ACTION_UPDATE, params),
						StatusModel.class));
			}
		};
		action.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				final StatusModel model = (StatusModel) action.getData();
				// The dialog is shown only while the activity is not finishing, since a dialog
				// cannot be attached to a window that is going away.
				if (model != null && model.getStatus() == TempHttpParams.STATE_HAS_NEW_VER && !activity.isFinishing()) {
					new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新版本，是否下载？")
							.setPositiveButton("下载", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The reply's data field is used as the download address, and
									// the system picks the app that opens it.
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getData())));
								}
							}).setNegativeButton("取消", null).show();
				}
			}
		});
		action.execute(true);
	}
}
