/*
 * Names the actions posted for P2P playback listener changes and device setting requests. Each
 * value is the same string as its constant name, so an action read from a log or payload maps
 * straight back to its constant. Setting actions come mostly in GET and SET pairs for one
 * property, plus single actions such as the SD card format and the password check.
 */
package com.talnoto.com.constants;

public class BusAction {
	// P2P
	public static final String P2P_LISTENER_PLAYBACK_CHANGE_SEEK = "P2P_LISTENER_PLAYBACK_CHANGE_SEEK";
	public static final String P2P_LISTENER_PLAYBACK_CHANGE_STATE = "P2P_LISTENER_PLAYBACK_CHANGE_STATE";

	/**
	 * Settings with only a GET here, such as SD card state, device time and the monitor file list,
	 * have no matching SET action.
	 */
	public static final String P2P_SETTING_GET_DEVICE_IMAGE_REVERSE = "P2P_SETTING_GET_DEVICE_IMAGE_REVERSE";
	public static final String P2P_SETTING_SET_DEVICE_IMAGE_REVERSE = "P2P_SETTING_SET_DEVICE_IMAGE_REVERSE";
	public static final String P2P_SETTING_GET_DEVICE_SD_CARD = "P2P_SETTING_GET_DEVICE_SD_CARD";
	public static final String P2P_SETTING_FORMAT_DEVICE_SD_CARD = "P2P_SETTING_FORMAT_DEVICE_SD_CARD";
	public static final String P2P_SETTING_GET_DEVICE_TIME = "P2P_SETTING_GET_DEVICE_TIME";
	public static final String P2P_SETTING_GET_DEVICE_MONITOR_MODE = "P2P_SETTING_GET_DEVICE_MONITOR_MODE";
	public static final String P2P_SETTING_SET_DEVICE_MONITOR_MODE = "P2P_SETTING_SET_DEVICE_MONITOR_MODE";
	public static final String P2P_SETTING_CHECK_DEVICE_PASSWORD = "P2P_SETTING_CHECK_DEVICE_PASSWORD";
	public static final String P2P_SETTING_GET_DEVICE_MONITOR_FILE_LIST = "P2P_SETTING_GET_DEVICE_MONITOR_FILE_LIST";
	public static final String P2P_SETTING_GET_DEVICE_MONITOR_RECORD_PLAN_TIME = "P2P_SETTING_GET_DEVICE_MONITOR_RECORD_PLAN_TIME";
	public static final String P2P_SETTING_SET_DEVICE_MONITOR_RECORD_PLAN_TIME = "P2P_SETTING_SET_DEVICE_MONITOR_RECORD_PLAN_TIME";
	public static final String P2P_SETTING_GET_DEVICE_MONITOR_REMOTE_RECORD = "P2P_SETTING_GET_DEVICE_MONITOR_REMOTE_RECORD";
	public static final String P2P_SETTING_SET_DEVICE_MONITOR_REMOTE_RECORD = "P2P_SETTING_SET_DEVICE_MONITOR_REMOTE_RECORD";
	public static final String P2P_SETTING_GET_DEVICE_VOLUME_VALUE = "P2P_SETTING_GET_DEVICE_VOLUME_VALUE";
	public static final String P2P_SETTING_SET_DEVICE_VOLUME_VALUE = "P2P_SETTING_SET_DEVICE_VOLUME_VALUE";

}
