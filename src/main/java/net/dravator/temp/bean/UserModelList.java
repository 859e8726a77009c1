package net.dravator.temp.bean;

/**
 * 登录结果: data 为登录的用户; 失败时 message 为服务端给出的原因
 */
public class UserModelList {
	private int status;
	private UserModel data;
	private String message;

	public UserModel getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
