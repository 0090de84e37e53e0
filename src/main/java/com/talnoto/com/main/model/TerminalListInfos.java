/*
 * Holds one terminal record and builds it from JSON, either from a single object or from a whole
 * array. Both converters read the string keys imei, type, name, number, ver and online. They store
 * online as 1 only when its value is "1" and as 0 otherwise. Neither converter sets admin. Parse
 * errors are printed and swallowed instead of thrown, so callers get partial results rather than
 * an exception.
 */
package com.talnoto.com.main.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TerminalListInfos {

	/**
	 * Neither converter sets this field, so it stays false unless setAdmin is called.
	 */
	private boolean admin;

	private String imei;

	private String name;

	private String type;

	private String number;

	/**
	 * The converters set this field to 1 or 0 only.
	 */
	private int online;
	
	private String ver;
	
	/**
	 * @return the admin
	 */
	public boolean isAdmin() {
		return admin;
	}

	/**
	 * @param admin
	 *            the admin to set
	 */
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @param imei
	 *            the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @return the online
	 */
	public int getOnline() {
		return online;
	}

	/**
	 * @param online
	 *            the online to set
	 */
	public void setOnline(int online) {
		this.online = online;
	}

	/**
	 * @return the ver
	 */
	public String getVer() {
		return ver;
	}

	/**
	 * @param ver
	 *            the ver to set
	 */
	public void setVer(String ver) {
		this.ver = ver;
	}

	/**
	 * The object is created before any key is read, so the result is never null. getString throws
	 * on a missing key, and the catch then returns the object with only the fields read before
	 * that key.
	 */
	public static TerminalListInfos convertFromCarJsonObj(JSONObject in) {
		TerminalListInfos rInfs = null;
		try {
			rInfs = new TerminalListInfos();
			rInfs.setImei(in.getString("imei"));		
			rInfs.setType(in.getString("type"));
			rInfs.setName(in.getString("name"));
			rInfs.setNumber(in.getString("number"));
			rInfs.setVer(in.getString("ver"));
			System.out.println("--------------------------------------------------------------------------------");
			// This print runs before online is set, so it always shows online = 0.
			System.out.println("rInfs             " + rInfs.toString());
			String value = in.getString("online");
			// A value of "1" maps to 1. Any other value, such as "0", "true" or "", maps to 0.
			if (value != null && "1".equals(value)) {
				rInfs.setOnline(1);
			} else {
				rInfs.setOnline(0);
			}
		} catch (Exception e) {
			System.out.println("TerminalListInfos:" + e.toString());
		}
		return rInfs;
	}

	/**
	 * Each element is wrapped in a one-element list, so the inner loop runs exactly once per
	 * element. One try covers the whole loop, so the first element with a missing key ends
	 * parsing. For example, with three elements where the second lacks "ver", the result holds
	 * only the first. An empty array returns an empty list.
	 */
	public static List<TerminalListInfos> ListconvertFromCarJsonObj(JSONArray array){
		List<TerminalListInfos> rInfs =new ArrayList<TerminalListInfos>();
		try {
			System.out.println(array.length());
			for(int i=0;i<array.length();i++){
				List<JSONObject> list = new ArrayList<JSONObject>();
				list.add(array.getJSONObject(i));
				for(JSONObject json:list){		
					TerminalListInfos Inf = new TerminalListInfos();
					Inf.setImei(json.getString("imei"));		
					Inf.setType(json.getString("type"));
					Inf.setName(json.getString("name"));
					Inf.setNumber(json.getString("number"));
					Inf.setVer(json.getString("ver"));
					System.out.println("--------------------------------------------------------------------------------");
					System.out.println("rInfs             " + rInfs.toString());
					String value = json.getString("online");
					if (value != null && "1".equals(value)) {
						Inf.setOnline(1);
					} else {
						Inf.setOnline(0);
					}
					rInfs.add(Inf);
				}
			}
		} catch (Exception e) {
			System.out.println("TerminalListInfos:" + e.toString());
		}
		return rInfs;

	}

	@Override
	public String toString() {
		// The printed text leaves out the admin flag.
		return "deviceInfos [imei=" + imei + ", type=" + type + " , name ="
				+ name + " , number = " + number + " , online =" + online +" , ver = "+ver
				+"]";
	}
}
