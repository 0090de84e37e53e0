package com.talnoto.com.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's open activities so that a finished flow, sign-out or exit can close them
 * together.
 */
public class Quit {
    /**
     * The app's activities, oldest first.
     */
    private static final List<Activity> activityList = new ArrayList<>();
    /**
     * Activities outside the stack above (such as the server screen) that a finished flow closes.
     */
    private static final List<Activity> cacheList = new ArrayList<>();

    /**
     * Registers an activity of the app's stack.
     */
    public static synchronized void addActivity(Activity activity) {
        prune(activityList);
        activityList.add(activity);
    }

    /**
     * Registers an activity that is closed when a flow ends or the app quits.
     */
    public static synchronized void addCacheActivity(Activity activity) {
        prune(cacheList);
        cacheList.add(activity);
    }

    /**
     * Finishes every registered activity, to leave the app.
     */
    public static synchronized void quit() {
        finishAll();
    }

    /**
     * Finishes the registered activity at position index of the stack (oldest first); a negative
     * index counts from the newest, so -1 is the newest. An index outside the stack does nothing.
     */
    public static synchronized void recycling(int index) {
        prune(activityList);
        int i = index < 0 ? activityList.size() + index : index;
        if (i >= 0 && i < activityList.size()) {
            activityList.remove(i).finish();
        }
    }

    /**
     * Ends a flow (login, adding a device): finishes every registered activity. The screen the
     * caller has just started is created later, so it stays open.
     */
    public static synchronized void recyclingCacheActivity() {
        finishAll();
    }

    private static void finishAll() {
        for (Activity activity : cacheList) {
            activity.finish();
        }
        cacheList.clear();
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * Drops activities that are already finishing or destroyed.
     */
    private static void prune(List<Activity> list) {
        for (Iterator<Activity> it = list.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
