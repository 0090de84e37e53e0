/*
 * Receives Huawei push callbacks. It saves the device token and uploads it when it is new or has
 * changed. It hands pass-through messages to app.addPush and MyPushService, and it cancels a
 * notification once the user taps it. The token logic mirrors the Firebase token service and reads
 * isReceiveNotify from the fortress preferences, with true as the default.
 */
package com.talnoto.com.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.util.DataSharedPreferences;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;

public class HuaweiReceiver extends PushReceiver {
    private Intent intent=null;
    public static final String ACTION_UPDATEUI = "action.updateUI";
    private String TAG="HuaweiReceiver";
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        String belongId = bundle.getString("belongId");
        Log.e(TAG, belongId);
        Log.e(TAG, "token received");
        MyApplication app=MyApplication.sharedInstance();
        // An empty stored token is replaced and uploaded; the check below then sees equal values,
        // so a new token is sent only once. A different later token goes through the second block.
        if(app.getHuawei_token()==null || app.getHuawei_token().equals("")){
            DataSharedPreferences prefs=new DataSharedPreferences();
            prefs.setStringData("huawei_token",token);
            app.setHuawei_token(token);
            if(context.getSharedPreferences("fortress", Context.MODE_PRIVATE)
                    .getBoolean("isReceiveNotify", true)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtil.connectService(ResolveServiceData.putServiceToken(context));
                    }
                }).start();
            }
        }
        if(!app.getHuawei_token().equals(token)){
            DataSharedPreferences prefs=new DataSharedPreferences();
            prefs.setStringData("huawei_token",token);
            app.setHuawei_token(token);
            if(context.getSharedPreferences("fortress", Context.MODE_PRIVATE)
                    .getBoolean("isReceiveNotify", true)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtil.connectService(ResolveServiceData.putServiceToken(context));
                    }
                }).start();
            }
        }
    }



    // 透传消息
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Decoded as UTF-8; the checked encoding exception and any failure below are caught
            // and logged, and false is still returned.
            String content = new String(msg, "UTF-8");

            Log.e(TAG,"收到PUSH透传消息,消息内容为:" + content);
            System.out.println("   "+content)	;
            MyApplication app=MyApplication.sharedInstance();
            app.addPush(content);
            //通知栏弹框
            synchronized (this) {

                // The intent is made once per receiver instance and reused, while startService
                // runs for every message.
                if (intent ==null){
                    intent = new Intent(app, MyPushService.class);
                }
                app.startService(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //return true代表CP处理了此消息，华为将不再做其它处理;false代表CP未处理此消息,由华为代为处理展示等工作
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event)) {
            // 0 is the default when the extra is absent, so only a real id cancels a notification.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.e( TAG, "收到通知栏消息点击事件,notifyId:" +  notifyId );
            if(notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        String pushMsg = extras.getString("pushMsg");
        // The superclass still receives every event, including the opened event handled above.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.e(TAG,"Push连接状态为:" + pushState);
    }
}
