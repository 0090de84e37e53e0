/*
 * Wraps the app's private "fortress" SharedPreferences with typed getters and setters. Lists are
 * saved as Gson JSON strings and read back as an org.json JSONArray. One editor is created up
 * front and reused by every setter, and each setter commits synchronously.
 */
package com.talnoto.com.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talnoto.com.main.MyApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("rawtypes")
public class DataSharedPreferences {

	private SharedPreferences sf = MyApplication.sharedInstance().getSharedPreferences("fortress", Context.MODE_PRIVATE);


	private SharedPreferences.Editor eidt = sf.edit();

	public <T> void setData(String key, List<T> list) {
		// A null or empty list writes nothing, so any earlier value under the key stays.
		if(list != null && list.size()>0) {
			Gson gson = new Gson();
			String strJson = gson.toJson(list);
			this.eidt.putString(key, strJson);
			this.eidt.commit();
		}
	}

	public JSONArray getarryData(String key) {
		String json = this.sf.getString(key, null);
		// A missing key gives null, and text that fails to parse also gives null after the stack
		// trace is printed.
		if (json == null) {
			return null;
		}
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A missing key reads as 0.
	 */
	public int getintData(String key) {
		return this.sf.getInt(key, 0);
	}
	
	public String getStringData(String key) {
		return this.sf.getString(key, "");
	}
	
	public void setintData(String key, int v) {
		this.eidt.putInt(key, v);
		this.eidt.commit();
	}
	
	
	public void setStringData(String key, String v) {
		this.eidt.putString(key, v);
		this.eidt.commit();
	}
	
	/**
	 * A missing key reads as false.
	 */
	public Boolean getBoolData(String key) {
		return this.sf.getBoolean(key, false);
	}
	
	public void setBoolData(String key, Boolean b) {
		this.eidt.putBoolean(key , b);
		this.eidt.commit();
	}
}
