package com.talnoto.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports screen off, screen on and unlock to a ScreenStateListener.
 */
public class ScreenReceiverUtil {
    private final Context mContext;
    private ScreenStateListener mListener;

    /**
     * Screen events; "Sreen" as the callers spell it.
     */
    public interface ScreenStateListener {
        void onSreenOn();

        void onSreenOff();

        void onUserPresent();
    }

    public ScreenReceiverUtil(Context context) {
        mContext = context;
    }

    /**
     * Starts listening to the screen broadcasts on the given context and reports them to listener.
     */
    public void setScreenReceiverListener(ScreenStateListener listener) {
        mListener = listener;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mListener.onSreenOff();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mListener.onSreenOn();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    mListener.onUserPresent();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(receiver, filter);
    }
}
