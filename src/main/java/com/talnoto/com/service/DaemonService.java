package com.talnoto.com.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

/**
 * Keep-alive service. Started with "daemonFlag" true (or without it) it runs in the foreground
 * with a notification that opens the app; with false it stops itself.
 */
public class DaemonService extends Service {
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Own quiet channel, so the push channel keeps its sound.
     */
    private static final String CHANNEL_ID = "daemon_service";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must enter the foreground even when it
        // is about to stop.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent != null && !intent.getBooleanExtra("daemonFlag", true)) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.daemon_service_running))
                .setContentIntent(open)
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
