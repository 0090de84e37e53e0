/*
 * Holds one status record that Gson fills from JSON, with each field taken from the key named in
 * its SerializedName annotation. All values stay strings and are read and written only through
 * plain accessors.
 */
package com.talnoto.com.location.Entity;

import com.google.gson.annotations.SerializedName;

public class StateOutletListData {
	/**
	 * The annotations repeat the field names, so the JSON keys stay the same even if a field is
	 * renamed.
	 */
	@SerializedName("time")
	private String time;
	@SerializedName("online")
	private String online;
	@SerializedName("arm")
	private String arm;
	@SerializedName("signal")
	private String signal;
	@SerializedName("oswitch")
	private String oswitch;
	@SerializedName("opower")
	private String opower;
	
	public String getSignal() {
		return signal;
	}
	public void setSignal(String signal) {
		this.signal = signal;
	}
	public String getArm() {
		return arm;
	}
	public void setArm(String arm) {
		this.arm = arm;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	public String getOswitch() {
		return oswitch;
	}
	public void setOswitch(String oswitch) {
		this.oswitch = oswitch;
	}
	public String getOpower() {
		return opower;
	}
	public void setOpower(String opower) {
		this.opower = opower;
	}
}
