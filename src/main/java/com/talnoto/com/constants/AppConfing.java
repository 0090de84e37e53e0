/*
 * App-wide constants: the package name and two HTTP API base URLs, the second for the alarm
 * system.
 */
package com.talnoto.com.constants;

public class AppConfing
{
	// 包名
	public static final String	PACK_NAME					= "com.talnoto.com";

	/**
	 * Ends in a slash so request paths can be appended directly.
	 */
	public final static String	WEB_API_BASE_URL_FORTRESS	= "http://api2.example:6081/";

	// 告警系统
	public final static String	WEB_API_BASE_URL_ALARM		= "http://api1.example:6081/";

}
