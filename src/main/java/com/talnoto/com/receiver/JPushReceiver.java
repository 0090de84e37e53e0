/*
 * Dispatches JPush broadcasts by action string. Registration, custom message, rich push and
 * connection broadcasts are only logged. A received notification stores its extra JSON through
 * app.addPush and starts MyPushService. An opened notification sends the user either to login or
 * to the alarm log of the alerted device. onReceive saves the application and the intent extras in
 * fields first, and goActivity reads them from there, so it must run only after that assignment.
 */
package com.talnoto.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.ui.history.LogListActivity;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

//接收JPush消息的广播
public class JPushReceiver extends BroadcastReceiver{
    private static final String TAG = "JPushReceiver";
    private Bundle bundle ;
    private MyApplication app;
    private Intent pushServiceIntent=null;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored in fields because goActivity reads both; each broadcast overwrites them.
        app = (MyApplication) context.getApplicationContext();
        bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] bundle.getString(JPushInterface.EXTRA_MESSAGE): " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            String pushStr = bundle.getString("cn.jpush.android.EXTRA");
            app.addPush(pushStr);
            //通知栏弹框
            synchronized (this) {
                if (pushServiceIntent ==null){
                    pushServiceIntent = new Intent(context, MyPushService.class);
                }
                context.startService(pushServiceIntent);
            }

            Log.e(TAG, "[MyReceiver] bundle.getString(JPushInterface.EXTRA_EXTRA)");
            Log.e(TAG, "[MyReceiver] JPushInterface.EXTRA_NOTIFICATION_ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "[MyReceiver] JPushInterface.ACTION_NOTIFICATION_OPENED");

            goActivity(context);
        } else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())){
            Log.e(TAG, "[MyReceiver] JPushInterface.ACTION_RICHPUSH_CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        }else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void goActivity(Context context) {
        if   (bundle != null) {
            try {
                // When the application holds a view, the SOS window is closed before navigating.
                if(app.getView() !=null){
                    MyPushService.closeWindowSos();
                }
                Intent openIntent = new Intent();
                // A receiver context is not an activity, so NEW_TASK is needed to start one;
                // CLEAR_TOP reuses an open instance of the target and drops the screens above it.
                openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Parsed before the login check, so a missing or malformed extra throws and
                // neither screen opens.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // Without a current imei or user name, the user is sent to phone-number login
                // instead of the log.
                if(app.imeiIsEmpty(context,false) || app.userNameIsEmpty()){
                    openIntent.setClass(context, LoginInputPhoneNoActivity.class);
                    context.startActivity(openIntent);
                }
                else {
                    Log.e("bundle", json.toString());
                    int alamType = json.getInt("type");// 获取报警类型

                    // Runs before the intent is filled, because the imei extra below is read back
                    // from the application after init sets it.
                    init(json);  //初始化要查看的设备，报警设置为当前设备

                    openIntent.setClass(context, LogListActivity.class);
                    // Same mapping as the Firebase path: 0 opens the arm_inf log with 80026, and
                    // anything else opens the sos_inf log with 00026.
                    if (alamType == 0) {
                        openIntent.putExtra("name", context.getString(R.string.arm_inf));
                        openIntent.putExtra("cmd", "80026");
                    } else {
                        openIntent.putExtra("name", context.getString(R.string.sos_inf));
                        openIntent.putExtra("cmd", "00026");
                    }
                    Locale locale = context.getResources().getConfiguration().locale;

                    String country = locale.getCountry();
                    if (country.equals("CN")) {
                        openIntent.putExtra("language", "CN");
                    } else {
                        openIntent.putExtra("language", "EN");
                    }

                    openIntent.putExtra("imei", app.getImei());
                    context.startActivity(openIntent);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the pushed device current by storing the imei and setting the position to the first
     * terminal whose imei matches. With terminals A, B, C and imei B, the position becomes 1; with
     * D it stays unchanged. An empty imei changes nothing, and a missing key is caught and logged.
     */
    private void init(JSONObject json){
        try {
            String imei = json.getString("imei");// 获取设备imei
            if (!"".equals(imei)) {
                app.setImei(imei);  //设置当前设备imei
                if (ListInfosEntity.getTerminalListInfos() != null && ListInfosEntity.getTerminalListInfos().size() > 0) {
                    for (int i = 0; i < ListInfosEntity.getTerminalListInfos().size(); i++) {
                        if (ListInfosEntity.getTerminalListInfos().get(i).getImei().equals(imei)) {
                            app.setPosition(i);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
