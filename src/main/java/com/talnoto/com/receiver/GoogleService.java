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

    private FirebaseInstanceId refreshedToken;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 服务开启");//开启服务
        // Reading the token at creation picks up a token that was issued before this service
        // started.
        refreshedToken=FirebaseInstanceId.getInstance();
        String sv=refreshedToken.getToken();
        app= (MyApplication) getApplication();

        if(sv!=null){
            Log.d(TAG, "onToken: received");
            // First token: it is kept in memory and in preferences, then uploaded if notifications
            // are enabled.
            if(app.getGoogle_token()==null || app.getGoogle_token().equals("")){
                app.setGoogle_token(sv);
                DataSharedPreferences s=new DataSharedPreferences();
                s.setStringData("google_token",sv);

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
            // This also runs right after the first-token branch. By then the tokens are equal, so
            // no second upload happens.
            if(!app.getGoogle_token().equals(sv)){
                app.setGoogle_token(sv);
                DataSharedPreferences s=new DataSharedPreferences();
                s.setStringData("google_token",sv);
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

    /**
     * Assigned in onCreate before any use.
     */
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
        String refreshedToken1=refreshedToken.getToken();
        if(refreshedToken1!=null){
            Log.d(TAG, "onTokenRefresh: received");
            app= (MyApplication) getApplication();
            app.setGoogle_token(refreshedToken1);
            DataSharedPreferences s=new DataSharedPreferences();
            s.setStringData("google_token",refreshedToken1);
        }

    }

}
