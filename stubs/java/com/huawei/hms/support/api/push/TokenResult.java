// Stand-in for HMS's TokenResult (com.huawei.hms.support.api.push).
package com.huawei.hms.support.api.push;

/**
 * Result of HuaweiPushApi.getToken.
 */
public class TokenResult {

    private final TokenResp tokenRes;

    TokenResult(TokenResp tokenRes) {
        this.tokenRes = tokenRes;
    }

    public TokenResp getTokenRes() {
        return tokenRes;
    }
}
