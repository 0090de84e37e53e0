/*
 * Holds one terminal status record as six strings: time, online, arm, signal, network and bat.
 * They are set and read through plain accessors, and toString renders every field in one bracketed
 * line.
 */
package com.talnoto.com.location.Entity;

/**
 * 终端状态数据
 */
public class StateTerminalListData {
	private String time;
	private String online;
	private String arm;
	private String signal;
	private String network;
	private String bat;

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

	public String getArm() {
		return arm;
	}

	public void setArm(String arm) {
		this.arm = arm;
	}

	public String getSignal() {
		return signal;
	}

	public void setSignal(String signal) {
		this.signal = signal;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getBat() {
		return bat;
	}

	public void setBat(String bat) {
		this.bat = bat;
	}

	/**
	 * Unset fields print as the word null, because string concatenation converts a null reference
	 * that way.
	 */
	@Override
	public String toString() {
		return "StateTerminalListData [time=" + time + ", online=" + online
				+ ", arm=" + arm + ", signal=" + signal + ", network="
				+ network + ", bat=" + bat + "]";
	}
}
