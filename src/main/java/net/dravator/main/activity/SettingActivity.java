/*
 * Settings screen with an about entry and a logout entry. The logout entry is visible only while
 * the application holds a user model. Tapping about opens WapDetailActivity on a configured link
 * with its refresh button hidden, and any other registered click logs the user out.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.view.View;

import net.dravator.d0429.R;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesDao;

/**
 * 设置: 关于我们, 已登录时可退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private View tvLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		initView();
		showLeftButton("设置", R.xml.white_back_click);
		findViewById(R.id.tvAbout).setOnClickListener(this);
		tvLogout = findViewById(R.id.tvLogout);
		tvLogout.setOnClickListener(this);
		tvLogout.setVisibility(UIApplication.application.getUserModel() != null ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Only tvAbout and tvLogout have this listener, so the else branch is the logout row.
		if (v.getId() == R.id.tvAbout) {
			Bundle exBundle = new Bundle();
			exBundle.putString("title", "关于我们");
			exBundle.putString("linkUrl", TempHttpParams.appConfing[12]);
			exBundle.putBoolean("isHide", true);
			launcher(this, WapDetailActivity.class, exBundle);
		} else {
			// 与 FragmentHomeActivity.onDestroy 一样清除保存的用户
			SharedPreferencesDao.removeUserName(this);
			SharedPreferencesDao.removeUserId(this);
			SharedPreferencesDao.removeUserEmail(this);
			SharedPreferencesDao.removeUserPhone(this);
			SharedPreferencesDao.removeUserLevel(this);
			// The in-memory user is cleared as well as the saved fields, so getUserModel returns
			// null and the logout row stays hidden the next time onCreate runs.
			UIApplication.application.setUserModel(null);
			BeHaviorUtils.customEventStatistics(this, "", TempHttpParams.Acqu_User_Exit, "用户退出登录");
			// The row is hidden at once, because onCreate sets its visibility only when the screen
			// is created.
			tvLogout.setVisibility(View.GONE);
		}
	}
}
