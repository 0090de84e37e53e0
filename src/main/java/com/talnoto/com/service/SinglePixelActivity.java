/*
 * Starts as a small window pinned to the top-left corner and registers itself with ScreenManager.
 * It closes at once when the application's screen flag is false. On destruction it checks whether
 * a process named after the package is still running and, if none is, starts MainActivity in a new
 * task.
 */
package com.talnoto.com.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talnoto.com.main.MyApplication;
import com.talnoto.com.ui.main.MainActivity;

public class SinglePixelActivity extends Activity {

    private static final String TAG = "SinglePixelActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate--->启动1像素保活");
        // Registration happens before any early finish, so ScreenManager holds a reference even
        // when the activity closes right away.
        ScreenManager.getScreenManagerInstance(this).setSingleActivity(this);
        Window window = getWindow();
        // Gravity top-left with x and y of 0 pins the window to the screen corner. The width and
        // height are then fixed at 300 by 300.
        window.setGravity(Gravity.LEFT|Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 300;
        params.width =300;
        window.setAttributes(params);
        // When the flag is false the activity finishes during creation, so onDestroy follows soon
        // after and performs the liveness check.
        if(!MyApplication.sharedInstance().getScreenflag()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy--->1像素保活被终止");
        // The check runs before super.onDestroy. A relaunch happens only when isAPPALive finds no
        // matching process.
        if (!SystemUtils.isAPPALive(this, getPackageName())) {
            Intent intentAlive = new Intent(this, MainActivity.class);
            intentAlive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentAlive);
            Log.i(TAG, "SinglePixelActivity---->APP被干掉了，我要重启它");
        }
        super.onDestroy();
    }
}
