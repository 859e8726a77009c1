/*
 * Login screen: the button passes the typed name and password to UserAction.login, and when that
 * call ends the listener reads the UserModelList. With a user in it, the screen returns RESULT_OK
 * with the user name as the "userName" extra and closes. Otherwise it shows the server's message,
 * or the network error text when there was no reply at all.
 */
package net.dravator.temp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.UserAction;
import net.dravator.temp.bean.UserModelList;

/**
 * 登录: 成功后带用户名返回调用页 (请求码 1), 失败时提示服务端给出的原因
 */
public class LoginActivity extends BaseActivity {

	private EditText etUserName, etPwd;
	private UserAction userAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		initView();
		showLeftButton("登录", R.xml.white_back_click);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPwd = (EditText) findViewById(R.id.etPwd);
		userAction = new UserAction(this);
		userAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				UserModelList list = (UserModelList) userAction.getData();
				// A reply whose data is null counts as failed and shows its message.
				if (list != null && list.getData() != null) {
					Intent data = new Intent();
					data.putExtra("userName", list.getData().getUserName());
					setResult(RESULT_OK, data);
					finishactivity(LoginActivity.this);
				} else {
					Toast.makeText(LoginActivity.this, list != null ? list.getMessage()
							: getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userAction.login(etUserName.getText().toString(), etPwd.getText().toString());
			}
		});
	}
}
