/*
 * Holds one timed arming entry for a device: the device ID, timetable, run days and a type, each
 * kept as a string. Gson maps the JSON keys num, timer, week and type onto the fields, and the
 * accessors only store or return them.
 */
package com.talnoto.com.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AotuArmInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized copies keep matching this class while its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 定时布防设备ID
	 */
	@SerializedName("num")
	private String num;

	/**
	 * 时间表
	 */
	@SerializedName("timer")
	private String timer;

	/**
	 * 执行时间
	 */
	@SerializedName("week")
	private String week;
	
	@SerializedName("type")
	private String type;
	
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}
	
	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
