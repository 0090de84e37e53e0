// Stand-in for Firebase's FirebaseInstanceIdService (com.google.firebase.iid).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service told when the push token changes; a run calls onTokenRefresh as Firebase would.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when a new token was issued. */
    public void onTokenRefresh() {
    }
}
