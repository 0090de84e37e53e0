/*
 * Keeps the Firebase registration token in the application and in preferences, and uploads it when
 * it is first seen or has changed. onCreate reads the current token and compares it with the
 * stored one. onTokenRefresh only stores the new token, and it uses the instanceId that onCreate
 * set.
 */
package com.talnoto.com.receiver;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.util.DataSharedPreferences;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;

public class GoogleService extends FirebaseInstanceIdService {
    private static final String CHANNEL_ID="2048";
    private static final String CHANNEL_NAME="GoogleService";
    private String TAG="Googleservice";

    private FirebaseInstanceId instanceId;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 服务开启");//开启服务
        instanceId=FirebaseInstanceId.getInstance();
        String token=instanceId.getToken();
        app= (MyApplication) getApplication();

        if(token!=null){
            Log.d(TAG, "onToken: received");
            // On first run there is no stored token, so it is saved. It is also sent on a
            // background thread unless isReceiveNotify in the fortress preferences, which defaults
            // to true, has been turned off.
            if(app.getGoogle_token()==null || app.getGoogle_token().equals("")){
                app.setGoogle_token(token);
                DataSharedPreferences prefs=new DataSharedPreferences();
                prefs.setStringData("google_token",token);

                if(app.getSharedPreferences("fortress", Context.MODE_PRIVATE)
                        .getBoolean("isReceiveNotify", true)){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HttpUtil.connectService(ResolveServiceData.putServiceToken(app));
                        }
                    }).start();
                }
            }
            // The block above already stored the token, so a first run finds the values equal here
            // and one onCreate uploads at most once; a later token that differs is saved and sent
            // the same way.
            if(!app.getGoogle_token().equals(token)){
                app.setGoogle_token(token);
                DataSharedPreferences prefs=new DataSharedPreferences();
                prefs.setStringData("google_token",token);
                if(app.getSharedPreferences("fortress", Context.MODE_PRIVATE)
                        .getBoolean("isReceiveNotify", true)){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HttpUtil.connectService(ResolveServiceData.putServiceToken(app));
                        }
                    }).start();
                }
            }
        }

    }

    private MyApplication app;


    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        String refreshedToken=instanceId.getToken();
        if(refreshedToken!=null){
            Log.d(TAG, "onTokenRefresh: received");
            app= (MyApplication) getApplication();
            app.setGoogle_token(refreshedToken);
            DataSharedPreferences prefs=new DataSharedPreferences();
            prefs.setStringData("google_token",refreshedToken);
        }

    }

}
