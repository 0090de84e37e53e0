package com.talnoto.com.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Opens and closes the one-pixel SinglePixelActivity that keeps the app alive while the screen is
 * off.
 */
public class ScreenManager {
    private static ScreenManager sInstance;
    private final Context mContext;
    private WeakReference<Activity> mActivityRef;

    private ScreenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The one ScreenManager of the app.
     */
    public static synchronized ScreenManager getScreenManagerInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScreenManager(context);
        }
        return sInstance;
    }

    /**
     * Called by SinglePixelActivity when it opens, so finishActivity can close it.
     */
    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    /**
     * Opens the one-pixel activity.
     */
    public void startActivity() {
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Closes the one-pixel activity if it is open.
     */
    public void finishActivity() {
        Activity activity = mActivityRef == null ? null : mActivityRef.get();
        if (activity != null) {
            activity.finish();
        }
        mActivityRef = null;
    }
}
