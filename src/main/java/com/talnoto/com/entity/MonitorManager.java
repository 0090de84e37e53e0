/*
 * Keeps the Context given at construction and does nothing else.
 */
package com.talnoto.com.entity;

import android.content.Context;

public class MonitorManager {

    private Context mContext;

    public MonitorManager(Context context) {
        mContext = context;
    }
}
