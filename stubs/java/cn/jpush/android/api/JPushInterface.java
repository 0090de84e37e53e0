// Stand-in for JPush's JPushInterface (cn.jpush.android.api): keeps the push state in the "jpush" preferences.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push on/off, the alias the server addresses this device by, and the foreground state.
 */
public class JPushInterface {

    private static void put(Context context, String key, Object value) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value)).apply();
    }

    /** Turns push delivery back on. */
    public static void resumePush(Context context) {
        put(context, "stopped", false);
    }

    /** Sets the alias ("" clears it) and reports success to the callback, if any. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        put(context, "alias", alias);
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** Records that a screen of the app is in the foreground. */
    public static void onResume(Context context) {
        put(context, "resumed", true);
    }

    /** Records that the app's screen left the foreground. */
    public static void onPause(Context context) {
        put(context, "resumed", false);
    }
}
