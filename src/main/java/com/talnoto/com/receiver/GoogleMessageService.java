/*
 * Handles Firebase push messages for alarm alerts. For each message with a data payload, it stores
 * the raw json string in the application. It then builds an intent that opens LogListActivity for
 * the alerted device, shows that intent as a high-priority notification, and starts MyPushService.
 * Messages that carry only a notification part are logged and nothing more. The JSON must hold
 * type, imei, litle and msg; a missing key throws inside the try, which skips the notification but
 * not the service start.
 */
package com.talnoto.com.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.service.GoogleJobService;
import com.talnoto.com.ui.history.LogListActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMessageService extends FirebaseMessagingService {
    private MyApplication app;
    private String jsons;

    /**
     * Cached MyPushService intent, built on the first message and reused for later messages
     * handled by the same service instance.
     */
    private Intent intent=null;

    private String TAG     = "GoogleMessageService";
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        app= (MyApplication) getApplication();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived: tongzhilaile");
        Log.d(TAG, "onMessageReceived: " + remoteMessage.getFrom());

        // Only data messages are acted on; the payload's json entry is what the rest of this block
        // parses.
        if (remoteMessage.getData().size() > 0) {

           jsons= remoteMessage.getData().get("json");
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Log.d(TAG, "  "+ jsons);
            app.addPush(jsons);

            //通知栏弹框
            synchronized (this) {

                try {

                    Intent intent = new Intent(GoogleMessageService.this, LogListActivity.class);
                    JSONObject pushData = new JSONObject(jsons);

                    // Type 0 gets the arm_inf title and command 80026; any other value, such as 1,
                    // gets the sos_inf title and 00026.
                    if (pushData.getInt("type") == 0) {//类型（0：安防报警，其他：SOS 报警）
                        intent.putExtra("name", app.getString(R.string.arm_inf));
                        intent.putExtra("cmd", "80026");
                    } else {
                        intent.putExtra("name", app.getString(R.string.sos_inf));
                        intent.putExtra("cmd", "00026");
                    }

                    Locale locale = app.getResources().getConfiguration().locale;

                    String country = locale.getCountry();
                    if (country.equals("CN")) {
                        intent.putExtra("language", "CN");
                    } else {
                        intent.putExtra("language", "EN");
                    }

                    intent.putExtra("imei",pushData.getString("imei"));

                    sendNotification(pushData,intent); // 判断生成推送消息
                } catch (Exception e) {
                    Log.e(TAG, "通知栏出错");
                }

                // The local intent declared inside the try is out of scope here, so this reads the
                // field; MyPushService starts even when building the notification failed.
                if (intent ==null){
                    intent = new Intent(app, MyPushService.class);
                }
                app.startService(intent);
            }



        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body:     " + remoteMessage.getNotification().getBody());

        }


    }

    private void sendNotification(JSONObject json, Intent logIntent) throws JSONException {

        // Fixed request code 100 with FLAG_ONE_SHOT means the pending intent can be sent only
        // once; FLAG_UPDATE_CURRENT gives a pending intent not yet sent this alert's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 100 /* Request code */, logIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android O and later a notification needs a channel, so this id is used both for the
        // builder and for the channel created below.
        String CHANNEL_ID   = getString(R.string.default_notification_channel_id);//id
        //               获取一个NotificationCompat.Builder
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher) // 设置状态栏内的小图标
                .setContentTitle(json.getString("litle")) // 设置标题
                .setContentText(json.getString("msg")) // 设置通知内容
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                .setAutoCancel(true).setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent); // 设置通知启动Activity

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        
        // Creating a channel whose id already exists leaves the existing one in place, so
        // repeating this for each message keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Google Message Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new alert replaces the one already shown instead of stacking
        // beside it.
        notificationManager.notify(/*notification id*/0, notificationBuilder.build());

}

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        // Hands a job for GoogleJobService to the Play services driver; no trigger or constraints
        // are set on it.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(GoogleJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

}
