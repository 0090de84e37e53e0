// Stand-in for HMS's HuaweiApiAvailability (com.huawei.hms.api): the stand-in HMS has no failures a user could resolve.
package com.huawei.hms.api;

import android.app.Activity;

/**
 * Error resolution for HMS connections.
 */
public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The stand-in HMS is always present, so no error has a user resolution. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** No resolution screen exists in the stand-in; nothing is started. */
    public void resolveError(Activity activity, int errorCode, int requestCode) {
    }
}
