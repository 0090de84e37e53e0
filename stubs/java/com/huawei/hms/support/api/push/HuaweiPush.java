// Stand-in for HMS's HuaweiPush (com.huawei.hms.support.api.push).
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;

/**
 * Entry points of the push service.
 */
public class HuaweiPush {

    public static final Api<Api.ApiOptions.NotRequiredOptions> PUSH_API = new Api<>();

    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();
}
