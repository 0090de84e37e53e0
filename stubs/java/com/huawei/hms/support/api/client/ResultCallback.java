// Stand-in for HMS's ResultCallback (com.huawei.hms.support.api.client).
package com.huawei.hms.support.api.client;

/**
 * Receives the result of a PendingResult.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
