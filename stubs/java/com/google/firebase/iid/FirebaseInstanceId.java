// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid): the install's push token.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The push token: the system property "firebase.token" if a run sets it, otherwise one generated
 * per install and kept in the "firebase_iid" preferences. Null until a Firebase service has started.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static Context sContext;

    /** Called by the instance id service when it starts. */
    static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        String token = System.getProperty("firebase.token");
        if (token != null || sContext == null) {
            return token;
        }
        SharedPreferences prefs = sContext.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
