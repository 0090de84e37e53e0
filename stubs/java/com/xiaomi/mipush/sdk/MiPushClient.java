// Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk): keeps the registration in the "mipush" preferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Registers and unregisters the app with the push service.
 */
public class MiPushClient {

    /** Records the app id and key the app registered with. */
    public static void registerPush(Context context, String appId, String appKey) {
        context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit()
                .putString("appId", appId).putString("appKey", appKey).apply();
    }

    /** Forgets the registration. */
    public static void unregisterPush(Context context) {
        context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
