/*
 * Holds an admin code and a user code as strings; the fields are capitalised, so the setters
 * assign without this.
 */
package com.talnoto.com.account.model;

public class QrInfs
{
	
	private String	AdminCode;
	
	private String	UserCode;

	public String getAdminCode()
	{
		return AdminCode;
	}

	public void setAdminCode(String adminCode)
	{
		AdminCode = adminCode;
	}

	public String getUserCode()
	{
		return UserCode;
	}

	public void setUserCode(String userCode)
	{
		UserCode = userCode;
	}
}
