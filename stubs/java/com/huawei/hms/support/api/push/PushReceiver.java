// Stand-in for HMS's PushReceiver (com.huawei.hms.support.api.push): turns push service broadcasts into callbacks.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Dispatches the push service's intents: REGISTRATION (extra "token") to onToken, RECEIVE (byte[]
 * extra "msg_data") to onPushMsg, CLICK to onEvent(NOTIFICATION_OPENED), PUSH_STATE (boolean extra
 * "push_state") to onPushState. The intent's extras are the callbacks' bundle.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_REGISTRATION:
                onToken(context, extras.getString("token"), extras);
                break;
            case ACTION_RECEIVE:
                onPushMsg(context, extras.getByteArray("msg_data"), extras);
                break;
            case ACTION_CLICK:
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            case ACTION_PUSH_STATE:
                onPushState(context, extras.getBoolean("push_state"));
                break;
            default:
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /** Returns true when the app handled the message itself. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
