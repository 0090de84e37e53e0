// Stand-in for HMS's PendingResult (com.huawei.hms.support.api.client).
package com.huawei.hms.support.api.client;

import android.os.Handler;
import android.os.Looper;

/**
 * A result delivered to its callback on the main thread.
 */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
