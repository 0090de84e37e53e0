/*
 * Device type codes kept as the strings "1" to "5", so they are compared with equals against
 * string values, not as numbers.
 */
package com.talnoto.com.constants;

public class TerminalDeviceType {

	public static final String SMART_ALARM = "1";
	public static final String SMART_ALARM_WIFI = "2";
	public static final String MAIN_OUTLET_WIFI = "3";
	public static final String SMART_APPLIANCE_WIFI = "4";
	public static final String SO3_WIFI = "5";
}
