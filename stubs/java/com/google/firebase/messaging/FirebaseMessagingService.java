// Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that receives push messages; a test or run hands it a RemoteMessage as Firebase would.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message that arrives. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
