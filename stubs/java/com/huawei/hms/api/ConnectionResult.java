// Stand-in for HMS's ConnectionResult (com.huawei.hms.api).
package com.huawei.hms.api;

/**
 * Why a HuaweiApiClient connection failed.
 */
public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
