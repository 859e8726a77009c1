/*
 * Plain mutable bean holding a user's id, name, email and level, each with a getter and a setter;
 * unset ints stay 0 and unset strings null.
 */
package net.dravator.temp.bean;

/**
 * 用户信息
 */
public class UserModel {
	private int userId;
	private String userName;
	private String email;
	private int level;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
