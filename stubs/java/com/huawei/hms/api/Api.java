// Stand-in for HMS's Api (com.huawei.hms.api): names a service a HuaweiApiClient connects to.
package com.huawei.hms.api;

/**
 * A service of the HMS stand-in, typed by its options.
 */
public class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }
    }
}
