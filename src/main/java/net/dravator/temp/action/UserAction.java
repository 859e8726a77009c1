/*
 * Sends account requests over HTTP from a background action: registration by e-mail or phone,
 * login, password recovery and change, and verification codes. Each public method stores its
 * arguments in fields, sets doType to one of the request constants and calls execute(true).
 * doInbackground then switches on doType, calls the matching HttpRequestHelper method with those
 * fields and passes the response to update. A login that returns data also records the user in the
 * application object, shared preferences and analytics through saveUserInfo before its response is
 * passed on.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.StatusModel;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.bean.UserModelList;
import net.dravator.temp.data.HttpRequestHelper;
import net.dravator.temp.file.SharedPreferencesDao;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class UserAction extends BaseAction {

	/**
	 * Request codes run from 1 to 8, each one more than the last; doType starts at 0, which
	 * matches no case, so doInbackground then does nothing.
	 */
	private static final int REGISTER = 1;
	private static final int LOGIN = REGISTER + 1;
	private static final int FIND_PWD = LOGIN + 1;
	private static final int UPDATE_PWD = FIND_PWD + 1;
	private static final int GET_CHECK_CODE = UPDATE_PWD + 1;
	private static final int CHECK_CODE = GET_CHECK_CODE + 1;
	private static final int REGISTER_PHONE = CHECK_CODE + 1;
	private static final int FIND_PWD_PHONE = REGISTER_PHONE + 1;

	/**
	 * Arguments of the latest request; a call sets only the fields it needs, so the others keep
	 * values from earlier calls.
	 */
	private String phone;
	private String code;
	private String userName;
	private String email;
	private String pwd;
	private String oldPwd;
	private String newPwd;
	private int doType = 0;
	private int captchaType = 0;

	public UserAction(Context context) {
		super(context);
	}

	/**
	 * 注册
	 * 
	 * @param userName
	 * @param pwd
	 * @param email
	 */
	public void register(String userName, String pwd, String email) {
		this.userName = userName;
		this.email = email;
		this.pwd = pwd;
		doType = REGISTER;
		this.execute(true);
	}

	/**
	 * 手机注册
	 * 
	 * @param userName
	 * @param pwd
	 * @param phoneNum
	 */
	public void registerPhone(String userName, String pwd, String phoneNum) {
		this.userName = userName;
		this.phone = phoneNum;
		this.pwd = pwd;
		doType = REGISTER_PHONE;
		this.execute(true);
	}

	/**
	 * 登陆
	 * 
	 * @param userName
	 * @param pwd
	 */
	public void login(String userName, String pwd) {
		this.userName = userName;
		this.pwd = pwd;
		doType = LOGIN;
		this.execute(true);
	}

	/**
	 * 找回密码
	 * 
	 * @param email
	 */
	public void findPwd(String email) {
		this.email = email;
		doType = FIND_PWD;
		this.execute(true);
	}

	/**
	 * 找回密码(手机)
	 * 
	 * @param newPwd
	 */
	public void findPwdPhone(String phone, String newPwd) {
		this.phone = phone;
		this.newPwd = newPwd;
		doType = FIND_PWD_PHONE;
		this.execute(true);
	}

	/**
	 * 修改密码
	 */
	public void updatePwd(int userId, String oldPwd, String newPwd) {
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
		doType = UPDATE_PWD;
		this.execute(true);
	}
	
	/**
	 * 获取验证码
	 */
	public void getCode(String phone,int captchaType) {
		this.phone = phone;
		this.captchaType  = captchaType;
		doType = GET_CHECK_CODE;
		this.execute(true);
	}
	
	/**
	 * 校验验证码
	 */
	public void checkCode(String phone, String code) {
		this.phone = phone;
		this.code = code;
		doType = CHECK_CODE;
		this.execute(true);
	}

	@Override
	protected void doInbackground() {
		switch (doType) {
		case REGISTER:
			update(HttpRequestHelper.register(userName,
					pwd, email));
			break;
		case LOGIN:
			// Login is the only branch that acts on the response itself: the user is saved only
			// when both the list and its data are non-null, and the list goes to update even when
			// it is null.
			UserModelList list = HttpRequestHelper.login(userName, pwd);
			if (list != null && list.getData() != null) {
				saveUserInfo(list.getData());
			}
			update(list);
			break;

		case FIND_PWD:
			update(HttpRequestHelper.findPwd(email));
			break;

		case UPDATE_PWD:
			update(HttpRequestHelper.updatePwd(
					oldPwd, newPwd));
			break;

		case GET_CHECK_CODE:
			update(HttpRequestHelper.getCheckCode(captchaType,phone));
			break;

		case CHECK_CODE:
			update(HttpRequestHelper.checkCode(phone, code));
			break;
			
		case REGISTER_PHONE:
			update(HttpRequestHelper.registerByPhone(
					userName, pwd, phone));
			break;
			
		case FIND_PWD_PHONE:
			update(HttpRequestHelper.findPwdPhone(phone, newPwd));
			break;

		default:
			break;
		}
	}

	/**
	 * 记录用户信息
	 * 
	 * @param userModel
	 */
	public void saveUserInfo(UserModel userModel) {
		// A null model leaves all stored user state unchanged.
		if (userModel != null) {
			// The flag is raised together with installing the new model, marking that the current
			// user changed.
			UIApplication.isUserUpdate = true;
			UIApplication.application.setUserModel(userModel);
			SharedPreferencesDao.saveUserId(context, userModel.getUserId());
			SharedPreferencesDao.saveUserName(context, userModel.getUserName());
			SharedPreferencesDao
					.saveUserEmail(context, userModel.getEmail());
			SharedPreferencesDao.saveUserLevel(context, userModel.getLevel());
			// The analytics agent takes the user id as text, so the numeric id is converted to a
			// string first.
			AnalyticsAgent.setUserId(context, userModel.getUserId() + "");
			AnalyticsAgent.setUserName(context, userModel.getUserName());
		}
	}

}
