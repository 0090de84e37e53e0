/*
 * Carries a device's control settings as strings: admin and user passwords plus keypad and menu
 * lock values. Gson fills them from the JSON keys pw_admin, pw_user, keypad_lock and menu_lock,
 * and the accessors store them without checks.
 */
package com.talnoto.com.account.model;

import com.google.gson.annotations.SerializedName;

public class ControlPasswordInfs
{
	/**
	 * 管理员密码
	 */
	@SerializedName("pw_admin")
	private String pw_admin;
	/**
	 * 用户密码
	 */
	@SerializedName("pw_user")
	private String pw_user;
	/**
	 * 键盘控制锁
	 */
	@SerializedName("keypad_lock")
	private String Keypad_lock;
	/**
	 * 菜单控制锁
	 */
	@SerializedName("menu_lock")
	private String menu_lock;

	public String getPw_admin()
	{
		return pw_admin;
	}

	public void setPw_admin(String pw_admin)
	{
		this.pw_admin = pw_admin;
	}

	public String getPw_user()
	{
		return pw_user;
	}

	public void setPw_user(String pw_user)
	{
		this.pw_user = pw_user;
	}

	public String getKeypad_lock()
	{
		return Keypad_lock;
	}

	/**
	 * The field is spelled Keypad_lock with a capital K, so it differs from this lowercase
	 * parameter and is assigned without this.
	 */
	public void setKeypad_lock(String keypad_lock)
	{
		Keypad_lock = keypad_lock;
	}

	public String getMenu_lock()
	{
		return menu_lock;
	}

	public void setMenu_lock(String menu_lock)
	{
		this.menu_lock = menu_lock;
	}

}
