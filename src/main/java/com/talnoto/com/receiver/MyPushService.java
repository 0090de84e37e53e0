/*
 * Each start takes every push waiting in MyApplication's list, parses it with org.json and builds
 * one LogListActivity intent that both the notification and the SOS window's button open. The SOS
 * overlay view is stored in MyApplication, so a later push or closeWindowSos can find and remove
 * it. The static sSosPlayer holds the playing alarm, so the static stopSos can silence it without
 * the service instance. A push missing "type" or "imei", or not valid JSON, is only logged.
 */
package com.talnoto.com.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.StateFragment;
import com.talnoto.com.ui.history.LogListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the raw push JSON queued in MyApplication ("type" 0 = arm alarm, else SOS; "imei",
 * "litle", "msg"): posts a notification that opens the hub's arm or SOS log, shows the SOS window
 * with the alarm sound for an SOS push, and tells the state screen to refresh.
 */
public class MyPushService extends Service {
    private static final String TAG = "MyPushService";
    /**
     * Same id as GoogleMessageService's notification, so a push shows once.
     */
    private static final int NOTIFICATION_ID = 0;
    /**
     * Static so the static stopSos and closeWindowSos can reach it; startSos stops any earlier
     * player first, so at most one is kept here.
     */
    private static MediaPlayer sSosPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The copy and the clear happen while holding the list's lock, so the entries are handled
        // outside the lock and leave the list in one step.
        List<String> queue = MyApplication.sharedInstance().getPushList();
        List<String> pushes;
        synchronized (queue) {
            pushes = new ArrayList<>(queue);
            queue.clear();
        }
        for (String push : pushes) {
            handlePush(push);
        }
        // Not restarted after the process is killed; the work comes from the queue, not from the
        // intent.
        return START_NOT_STICKY;
    }

    private void handlePush(String raw) {
        try {
            // A null push becomes "", which JSONObject rejects with a JSONException, so it is
            // logged like any other bad push.
            JSONObject push = new JSONObject(raw == null ? "" : raw);
            // getInt throws when "type" is missing; any non-zero value, such as 1 or 2, counts as
            // SOS.
            boolean sos = push.getInt("type") != 0;
            // optString gives "" for a missing key, so the title and text may be empty while the
            // push is still shown.
            String title = push.optString("litle");
            String msg = push.optString("msg");

            Intent log = new Intent(this, LogListActivity.class);
            log.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            log.putExtra("name", getString(sos ? R.string.sos_inf : R.string.arm_inf));
            log.putExtra("cmd", sos ? "00026" : "80026");
            String country = getResources().getConfiguration().locale.getCountry();
            // Only country "CN" gets Chinese log texts; for example "US" gives "EN".
            log.putExtra("language", "CN".equals(country) ? "CN" : "EN");
            // getString throws when "imei" is missing, so no notification is posted for that push.
            log.putExtra("imei", push.getString("imei"));

            // The request code, 1 for SOS and 0 for arm, keeps the two kinds as separate
            // PendingIntents, so FLAG_UPDATE_CURRENT only refreshes the extras of the same kind.
            sendNotification(title, msg, log, sos ? 1 : 0);
            if (sos) {
                showWindowSos(title, msg, log);
                startSos();
            }
            // The state screen reloads the hub's state.
            sendBroadcast(new Intent(StateFragment.BROADCAST_ACTION).putExtra("Notification", 1));
        } catch (JSONException e) {
            Log.e(TAG, "bad push: " + raw);
        }
    }

    private void sendNotification(String title, String msg, Intent log, int requestCode) {
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one whose id already exists keeps that
        // channel's user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(this, requestCode, log, PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id makes each new push replace the previous notification instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(open)
                .build());
    }

    /**
     * Shows the SOS window over other apps (when allowed); its button closes it and opens the log.
     */
    private void showWindowSos(String title, String msg, final Intent log) {
        // Without overlay permission on API 23 and above the window is skipped, while the
        // notification and the sound still go ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        MyApplication app = MyApplication.sharedInstance();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Removes the window of an earlier SOS so only one is on screen; its stored reference is
        // replaced once the new window is added.
        if (app.getView() != null) {
            windowManager.removeView(app.getView());
        }
        LinearLayout window = new LinearLayout(this);
        window.setOrientation(LinearLayout.VERTICAL);
        window.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels, for example 48 px at density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        window.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(Color.RED);
        titleView.setTextSize(20);
        window.addView(titleView);
        TextView msgView = new TextView(this);
        msgView.setText(msg);
        msgView.setTextColor(Color.BLACK);
        window.addView(msgView);
        Button confirm = new Button(this);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindowSos();
                startActivity(log);
            }
        });
        window.addView(confirm);

        // API 26 and above need TYPE_APPLICATION_OVERLAY for such windows; FLAG_NOT_TOUCH_MODAL
        // passes touches outside the window to what lies beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(window, params);
        app.setView(window);
    }

    /**
     * Plays the looping alarm sound unless the user turned the alarm sound off.
     */
    private void startSos() {
        // "notifyRing" defaults to true, so the sound plays unless the preference was stored as
        // false.
        if (!getSharedPreferences("fortress", MODE_PRIVATE).getBoolean("notifyRing", true)) {
            return;
        }
        // Stops a sound still looping from an earlier SOS, so two players never run together.
        stopSos();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setLooping(true);
            player.prepare();
            player.start();
            // Stored only after start succeeds; on failure the player is released and sSosPlayer
            // stays null from the stopSos call.
            sSosPlayer = player;
        } catch (Exception e) {
            Log.e(TAG, "alarm sound not played", e);
            player.release();
        }
    }

    /**
     * Stops the alarm sound.
     */
    public static synchronized void stopSos() {
        if (sSosPlayer != null) {
            sSosPlayer.stop();
            sSosPlayer.release();
            sSosPlayer = null;
        }
    }

    /**
     * Removes the SOS window and stops the alarm sound.
     */
    public static void closeWindowSos() {
        MyApplication app = MyApplication.sharedInstance();
        View view = app.getView();
        // The view is removed only when one is stored, but the sound is stopped in every case.
        if (view != null) {
            ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
            app.setView(null);
        }
        stopSos();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding returns no interface.
        return null;
    }
}
