/*
 * Lets the user turn push notifications, the alarm sound, email alerts and an always-running
 * service on or off. Each setting is kept in the "fortress" preferences, and the first three are
 * also sent to the server. onCreate restores the boxes from preferences. A background thread then
 * asks the server for the alarm and email switches and posts the result to a main-thread Handler,
 * which sets those two boxes. Every box change passes through onCheckedChanged, which saves it.
 * The click handlers then act on the new state: re-register or clear push aliases and send device
 * details, send the two sub-switches, or start DaemonService with a flag.
 */
package com.talnoto.com.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.service.DaemonService;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.AESUtil;
import com.talnoto.com.util.SystemUtil;
import com.talnoto.com.util.Util;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMessageWarn extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	@BindView(R.id.message_warn_is_get_notify) CheckBox mAllowNotifyCheckBox;
	@BindView(R.id.message_warn_ring) CheckBox mAlarmSoundCheckBox;
	/**
	 * Bound to the emei_warn_shake view; its state is kept as emeiShake and sent to the server as
	 * email_switch.
	 */
	@BindView(R.id.emei_warn_shake) CheckBox mEMailCheckBox;
	@BindView(R.id.allow_always_running) CheckBox mAlwaysRunningCheckBox;
	@BindView(R.id.view_floating_window) TextView mFloatingWindowView;
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	/**
	 * These fields mirror the boxes; setEmei's worker reads notifyRing and emeiShake when it runs,
	 * not when setEmei is called.
	 */
	private boolean allowNotify;
	private boolean notifyRing;
	private boolean emeiShake;
	private boolean allowAlwaysRunning;
	private MyApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_warn);
		
		ButterKnife.bind(this);
		
		setTitle(R.string.message_tixing);
		app = (MyApplication) getApplication();
		initialize();

		// The overlay permission is granted through a system settings screen only from Android 6.0
		// (M), so the link is hidden on older versions.
		mFloatingWindowView.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);

		//设置CheckBox进入页面前是否被选中
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonStr = "";
				try {
					JSONObject jsObj = new JSONObject();
					jsObj.put("cmd", "90068");
					JSONArray jsonArray = new JSONArray();
					JSONObject j = new JSONObject();
					j.put("imei",app.getImei());
					j.put("UserName",app.getUserName());
					jsonArray.put(j);
					jsObj.put("data",jsonArray);
					jsonStr = jsObj.toString();
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The worker thread must not touch views, so it only posts 1 for success or 2 for
				// failure and leaves the reply to the Handler.
				if(HttpUtil.connectService(jsonStr))
					handler.sendMessage(handler.obtainMessage(1));
				else
					handler.sendMessage(handler.obtainMessage(2));
			}
		});
		thread.start();
		
	}
	/**
	 * Built as a field while the activity is created on the main thread, so the no-argument
	 * Handler binds to the main Looper and handleMessage can change views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject jsObj = HttpUtil.getData();

					// A flag other than 1 leaves the boxes as initView set them from preferences.
					if (jsObj.getInt("flag") == 1) {
						JSONObject temp = jsObj.getJSONArray("data").getJSONObject(0);
						// Only the exact string "1" checks a box; any other value, such as "0",
						// unchecks it. Each change of state also fires onCheckedChanged, so the
						// server's value is saved to preferences too.
						if(temp.getString("email_switch").equals("1")){
							mEMailCheckBox.setChecked(true);
						}else{
							mEMailCheckBox.setChecked(false);
						}
						if(temp.getString("alarm_switch").equals("1")){
							mAlarmSoundCheckBox.setChecked(true);
						}else{
							mAlarmSoundCheckBox.setChecked(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// Posted by every worker in this class whose connectService returns false; shows
				// the failure text that HttpUtil.isFail returns.
				Util.showToastBottom(getApplicationContext(), HttpUtil.isFail(getApplicationContext()));
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Listeners are attached before initView sets the boxes, so any setChecked there that changes
	 * a box's state also runs onCheckedChanged and commits the value.
	 */
	private void initialize(){
		preferences = getSharedPreferences("fortress", MODE_PRIVATE);  
		editor = preferences.edit();
		mAllowNotifyCheckBox.setOnCheckedChangeListener(this);
		mAlarmSoundCheckBox.setOnCheckedChangeListener(this);
		mEMailCheckBox.setOnCheckedChangeListener(this);
		mAlwaysRunningCheckBox.setOnCheckedChangeListener(this);
		initView();
	}
	private void initView(){
		// Every key defaults to true, so on first run all four boxes start checked.
		allowNotify = preferences.getBoolean("isReceiveNotify", true);
		notifyRing =  preferences.getBoolean("notifyRing", true);
		emeiShake = preferences.getBoolean("emeiShake", true);
		allowAlwaysRunning = preferences.getBoolean("allow_always_running",true);
		mAllowNotifyCheckBox.setChecked(allowNotify);
		mAlwaysRunningCheckBox.setChecked(allowAlwaysRunning);

		// With notifications off, both sub-boxes are forced unchecked and made unclickable,
		// whatever their stored values.
		if (allowNotify) {
			mAlarmSoundCheckBox.setChecked(notifyRing);
			mEMailCheckBox.setChecked(emeiShake);
		}else {
			mEMailCheckBox.setChecked(false);
			mEMailCheckBox.setClickable(false);
			mAlarmSoundCheckBox.setChecked(false);
			mAlarmSoundCheckBox.setClickable(false);
		}
	}
	
	/**
	 * A click toggles a CheckBox before its click handler runs, so each handler here sees the new
	 * isChecked value, and onCheckedChanged has already saved it.
	 */
	@OnClick(R.id.message_warn_is_get_notify)
	public void onAllowNotifyClick(){
		getNotify();
	}

	@OnClick(R.id.message_warn_ring)
	public void onAlarmSoundClick(){
		setEmei();
	}

	@OnClick(R.id.emei_warn_shake)
	public void onEmailClick(){
		setEmei();
	}

	@OnClick(R.id.view_floating_window)
	public void onFloatingWindowClick(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + getApplicationContext().getPackageName()));
			startActivity(intent);
		}
	}

	@OnClick(R.id.allow_always_running)
	public void onAlwaysRunClick(){
		// The box has already toggled, so unchecked means the user has just turned always-running
		// off; both branches start DaemonService and differ only in daemonFlag.
		if(!mAlwaysRunningCheckBox.isChecked()){
			Intent intent = new Intent(this,DaemonService.class);
			intent.putExtra("daemonFlag", false);
			// With the flag false DaemonService enters the foreground, as a started foreground
			// service must, and then stops itself.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				//android8.0以上通过startForegroundService启动service
				startForegroundService(intent);
			} else {
				startService(intent);
			}
		}
		else{
			Intent intent = new Intent(this,DaemonService.class);
			intent.putExtra("daemonFlag", true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				//android8.0以上通过startForegroundService启动service
				startForegroundService(intent);
			} else {
				startService(intent);
			}
		}
	}

	/**
	 * The enable and disable branches mirror each other: they set the sub-boxes, change the push
	 * registrations and send device details from a worker thread.
	 */
	private void getNotify() {
		allowNotify = mAllowNotifyCheckBox.isChecked();
		if (allowNotify) {
			mEMailCheckBox.setChecked(true);
			mEMailCheckBox.setClickable(true);
			mAlarmSoundCheckBox.setChecked(true);
			mAlarmSoundCheckBox.setClickable(true);
			
			JPushInterface.resumePush(this);
			JPushInterface.setAlias(this, ((MyApplication) getApplication())
					.getUserAlias(), null);
			
			// Brand and manufacturer are compared case-sensitively with "XIAOMI", so a value such
			// as "Xiaomi" skips MiPush.
			if(app.getPhone_brands().equals("XIAOMI") || app.getManufacturer().equals("XIAOMI"))
			{
				// The MiPush ID and key pair is chosen by package name: this package gets the
				// first pair, and any other package gets the second.
				if (TextUtils.equals(getPackageName(), "com.talnoto.com")) {
					MiPushClient.registerPush(MyApplication.sharedInstance(), "<MIPUSH_APP_ID>", "<MIPUSH_APP_KEY>");
				} else {
					MiPushClient.registerPush(MyApplication.sharedInstance(), "<MIPUSH_APP_ID_2>", "<MIPUSH_APP_KEY_2>");
				}
			}
			
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					String jsonStr = "";
					SharedPreferences sp = getSharedPreferences("fortress", MODE_PRIVATE);
	        		String userPsw = sp.getString("userPsw", "");
	        		userPsw = AESUtil.decrypt(AESUtil.AESkey, userPsw);
	        		MyApplication myApplication = (MyApplication) getApplicationContext();
	        		try {
	        			JSONObject jsObj = new JSONObject();
	    				jsObj.put("cmd", "10002");
	    				JSONArray jsonArray = new JSONArray();
	    				JSONObject j = new JSONObject();
	    				
	    				// Only the country code is checked: "CN" or "TW" sends CN, and anything
	    				// else, including an empty country, sends EN.
	    				String language = getResources().getConfiguration().locale.getCountry();
	    				if(language.equals("CN") || language.equals("TW")){
	    					j.put("language","CN");
	    				}else{
	    					j.put("language","EN");
	    				}
	    				j.put("phone_brands", SystemUtil.getDeviceBrand());
	    				j.put("phone_model", SystemUtil.getSystemModel());
	    				
	    				try{
	    	    			TelephonyManager telManager = (TelephonyManager)ActivityMessageWarn.this.getSystemService(ActivityMessageWarn.this.TELEPHONY_SERVICE);
	    	    			// The first three digits of the subscriber ID are the mobile country
	    	    			// code. A null ID, an ID shorter than three characters or a missing
	    	    			// permission throws here, and the catch sends an empty mcc.
	    	    			String imsi = telManager.getSubscriberId();
	    	    			System.out.println("imsi  "+imsi+"mcc "+imsi.substring(0, 3).toString());
	    	    			j.put("mcc", imsi.substring(0, 3).toString());
	    	    		}
	    	    		catch(Exception e){
	    	    			Log.e("LoadingInputPassword", "获取mmc出错");
	    	    			j.put("mcc", "");
	    	    		}
	    				// The current push tokens are sent here; the disable branch sends empty
	    				// strings in the same fields.
	    				j.put("google_token", myApplication.getGoogle_token());
	    				j.put("huawei_token", myApplication.getHuawei_token());
	    				j.put("name",myApplication.getUserName());
	    				j.put("password",userPsw);
	    				jsonArray.put(j);

	    				
	    				jsObj.put("data",jsonArray);
	    				jsonStr = jsObj.toString();
	    				// Only failure is reported; a successful reply is not read.
	    				if(!HttpUtil.connectService(jsonStr)){
		    				handler.sendMessage(handler.obtainMessage(2));
	    				}
	    				
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    				Log.e("LoadingInputPassword", "获取出错");
	    			}
				}
			});
			thread.start();
			
		} else {
			mEMailCheckBox.setChecked(false);
			mEMailCheckBox.setClickable(false);
			mAlarmSoundCheckBox.setChecked(false);
			mAlarmSoundCheckBox.setClickable(false);
			
			
			// An empty alias unbinds this user from JPush pushes.
			JPushInterface.setAlias(ActivityMessageWarn.this, "", null);
			
			if(app.getPhone_brands().equals("XIAOMI") || app.getManufacturer().equals("XIAOMI"))
			{
				MiPushClient.unregisterPush(MyApplication.sharedInstance());
			}
			
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					String jsonStr = "";
					SharedPreferences sp = getSharedPreferences("fortress", MODE_PRIVATE);
	        		String userPsw = sp.getString("userPsw", "");
	        		userPsw = AESUtil.decrypt(AESUtil.AESkey, userPsw);
	        		MyApplication myApplication = (MyApplication) getApplicationContext();
	        		try {
	        			JSONObject jsObj = new JSONObject();
	    				jsObj.put("cmd", "10002");
	    				JSONArray jsonArray = new JSONArray();
	    				JSONObject j = new JSONObject();
	    				
	    				String language = getResources().getConfiguration().locale.getCountry();
	    				if(language.equals("CN") || language.equals("TW")){
	    					j.put("language","CN");
	    				}else{
	    					j.put("language","EN");
	    				}
	    				j.put("phone_brands", SystemUtil.getDeviceBrand());
	    				j.put("phone_model", SystemUtil.getSystemModel());
	    				
	    				try{
	    	    			TelephonyManager telManager = (TelephonyManager)ActivityMessageWarn.this.getSystemService(ActivityMessageWarn.this.TELEPHONY_SERVICE);
	    	    			String imsi = telManager.getSubscriberId();
	    	    			System.out.println("imsi  "+imsi+"mcc "+imsi.substring(0, 3).toString());
	    	    			j.put("mcc", imsi.substring(0, 3).toString());
	    	    		}
	    	    		catch(Exception e){
	    	    			Log.e("LoadingInputPassword", "获取mmc出错");
	    	    			j.put("mcc", "");
	    	    		}
	    				j.put("google_token", "");
	    				j.put("huawei_token", "");
	    				j.put("name",myApplication.getUserName());
	    				j.put("password",userPsw);
	    				jsonArray.put(j);

	    				
	    				jsObj.put("data",jsonArray);
	    				jsonStr = jsObj.toString();
	    				if(!HttpUtil.connectService(jsonStr)){
		    				handler.sendMessage(handler.obtainMessage(2));
	    				}
	    				
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    				Log.e("LoadingInputPassword", "获取出错");
	    			}
				}
			});
			thread.start();
		}
		// Runs after the boxes were set above, so it sends "1" for both switches when enabling and
		// "0" for both when disabling.
		setEmei();
	}

	private void setEmei() {
		notifyRing = mAlarmSoundCheckBox.isChecked();
		emeiShake = mEMailCheckBox.isChecked();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonStr = "";
        		MyApplication myApplication = (MyApplication) getApplicationContext();
        		try {
        			JSONObject jsObj = new JSONObject();
    				jsObj.put("cmd", "00068");
    				JSONArray jsonArray = new JSONArray();
    				JSONObject j = new JSONObject();
    				// Each switch is sent as the string "1" or "0", the same form the handler
    				// reads back from the server.
    				if (notifyRing) {
    					j.put("alarm_switch", "1");
    				}else {
    					j.put("alarm_switch","0");
					}
    				if (emeiShake) {
    					j.put("email_switch","1");
    				}else {
    					j.put("email_switch","0");
					}
    				j.put("UserName",myApplication.getUserName());
    				j.put("imei",myApplication.getImei());
    				jsonArray.put(j);
    				jsObj.put("data",jsonArray);
    				jsonStr = jsObj.toString();
    				Log.e("b",jsonStr);
    				if(!HttpUtil.connectService(jsonStr)){
	    				handler.sendMessage(handler.obtainMessage(2));
    				}
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
			}
		});
		thread.start();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case copies one box into its field and commits it at once under its preference key.
		// The keys differ from the server's field names: emeiShake here is email_switch on the
		// server.
		switch (buttonView.getId()) {
			case R.id.message_warn_is_get_notify:
				allowNotify = isChecked;
				editor.putBoolean("isReceiveNotify", isChecked);
				editor.commit();
				break;
			case R.id.message_warn_ring:
				notifyRing = isChecked;
				editor.putBoolean("notifyRing", isChecked);
				editor.commit();
				break;
			case R.id.emei_warn_shake:
				emeiShake = isChecked;
				editor.putBoolean("emeiShake", isChecked);
				editor.commit();
				break;
			case R.id.allow_always_running:
				allowAlwaysRunning = isChecked;
				editor.putBoolean("allow_always_running", isChecked);
				editor.commit();
				break;
			default:
				break;
		}
	}
}
