/*
 * Holds a server reply's numeric "ret" and text "msg". Both factory methods build the bean before
 * parsing, so they return a bean, never null; on failure its fields keep their defaults.
 */
package com.talnoto.com.entity;

import org.json.JSONObject;

public class ReturnBean {
	private int ret;
	private String msg;
	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ReturnBean() {
		super();
	}
	public ReturnBean(int ret, String msg) {
		super();
		this.ret = ret;
		this.msg = msg;
	}
	/**
	 * A missing key or a null jsonObj is caught and only logged; for example, a reply without
	 * "msg" yields its ret with a null msg.
	 */
	public static ReturnBean convertReturnBeanFromJsonObj(JSONObject jsonObj){
		ReturnBean returnObj=null;
		try{
			returnObj=new ReturnBean();
			returnObj.setRet(jsonObj.getInt("ret"));
			returnObj.setMsg(jsonObj.getString("msg"));
		}catch(Exception e){
			System.out.println("ReturnBean:"+e.toString());
		}
		return returnObj;
	}
	/**
	 * Bad JSON gives a bean with ret 0 and msg null, so a ret of 0 may mean the parse failed.
	 */
	public static ReturnBean convertReturnBeanFromJsonObjStr(String json){
		ReturnBean returnObj=null;
		JSONObject jsonObj;
		try{
			returnObj=new ReturnBean();
			jsonObj=new JSONObject(json);
			returnObj.setRet(jsonObj.getInt("ret"));
			returnObj.setMsg(jsonObj.getString("msg"));
		}catch(Exception e){
			System.out.println("ReturnBean:"+e.toString());
		}
		return returnObj;
	}
}
