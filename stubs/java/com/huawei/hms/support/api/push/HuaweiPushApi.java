// Stand-in for HMS's HuaweiPushApi (com.huawei.hms.support.api.push): the push service's token and state, sent to the app's PushReceiver as broadcasts.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.UUID;

/**
 * Issues one token per install (kept in the "hms_push" preferences) and reports it, like the
 * push service, with a REGISTRATION broadcast to the app's PushReceiver.
 */
public class HuaweiPushApi {

    /** The push region the stand-in service reports as "belongId". */
    private static final String BELONG_ID = "1";

    HuaweiPushApi() {
    }

    public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
        Context context = client.getContext();
        SharedPreferences prefs = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        context.sendBroadcast(new Intent(PushReceiver.ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra("token", token).putExtra("belongId", BELONG_ID));
        return new PendingResult<>(new TokenResult(new TokenResp(token)));
    }

    /**
     * Broadcasts the push state: on while the client is connected and a token was issued.
     */
    public void getPushState(HuaweiApiClient client) {
        Context context = client.getContext();
        boolean on = client.isConnected()
                && context.getSharedPreferences("hms_push", Context.MODE_PRIVATE).contains("token");
        context.sendBroadcast(new Intent(PushReceiver.ACTION_PUSH_STATE).setPackage(context.getPackageName())
                .putExtra("push_state", on));
    }
}
