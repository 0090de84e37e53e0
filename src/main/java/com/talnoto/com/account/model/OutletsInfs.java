/*
 * Describes an outlet device by serial and name, plus six timer slots and a status, all kept as
 * strings. Slot n is the trio typeN, weekN and timeN, each read and written through its own
 * accessors. Nothing ties the slots together or checks their values; each accessor only stores or
 * returns its own field, so callers decide which slots are in use.
 */
package com.talnoto.com.account.model;

import java.io.Serializable;

public class OutletsInfs implements Serializable {

	// 设备编号设备ID
	private String sn;
	// 設備名稱
	private String name;
	// 定时执行类型
	private String type1;
	// 执行时间
	private String week1;
	// 定时执行的时间设置
	private String time1;
	/**
	 * Slots 2 to 6 repeat slot 1: typeN is the timed run type, weekN the run days and timeN the
	 * time setting for that slot.
	 */
	private String type2;
	private String week2;
	private String time2;
	private String type3;
	private String week3;
	private String time3;
	private String type4;
	private String week4;
	private String time4;
	private String type5;
	private String week5;
	private String time5;
	private String type6;
	private String week6;
	private String time6;
	// 执行状态
	private String status;
	

	/**
	 * Status is set on its own; no slot setter here changes it when a slot is edited.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Accessors follow field order, two per field and six per slot, so adding a seventh slot means
	 * a new type7, week7 and time7 trio with six more accessors.
	 */
	public String getType1() {
		return type1;
	}
	public void setType1(String type1) {
		this.type1 = type1;
	}
	public String getWeek1() {
		return week1;
	}
	public void setWeek1(String week1) {
		this.week1 = week1;
	}
	public String getTime1() {
		return time1;
	}
	public void setTime1(String time1) {
		this.time1 = time1;
	}
	public String getType2() {
		return type2;
	}
	public void setType2(String type2) {
		this.type2 = type2;
	}
	public String getWeek2() {
		return week2;
	}
	public void setWeek2(String week2) {
		this.week2 = week2;
	}
	public String getTime2() {
		return time2;
	}
	public void setTime2(String time2) {
		this.time2 = time2;
	}
	public String getType3() {
		return type3;
	}
	public void setType3(String type3) {
		this.type3 = type3;
	}
	public String getWeek3() {
		return week3;
	}
	public void setWeek3(String week3) {
		this.week3 = week3;
	}
	public String getTime3() {
		return time3;
	}
	public void setTime3(String time3) {
		this.time3 = time3;
	}
	public String getType4() {
		return type4;
	}
	public void setType4(String type4) {
		this.type4 = type4;
	}
	public String getWeek4() {
		return week4;
	}
	public void setWeek4(String week4) {
		this.week4 = week4;
	}
	public String getTime4() {
		return time4;
	}
	public void setTime4(String time4) {
		this.time4 = time4;
	}
	public String getType5() {
		return type5;
	}
	public void setType5(String type5) {
		this.type5 = type5;
	}
	public String getWeek5() {
		return week5;
	}
	public void setWeek5(String week5) {
		this.week5 = week5;
	}
	public String getTime5() {
		return time5;
	}
	public void setTime5(String time5) {
		this.time5 = time5;
	}
	public String getType6() {
		return type6;
	}
	public void setType6(String type6) {
		this.type6 = type6;
	}
	public String getWeek6() {
		return week6;
	}
	public void setWeek6(String week6) {
		this.week6 = week6;
	}
	public String getTime6() {
		return time6;
	}
	public void setTime6(String time6) {
		this.time6 = time6;
	}
	


}
