// Stand-in for HMS's TokenResp (com.huawei.hms.support.api.push).
package com.huawei.hms.support.api.push;

/**
 * The token answer of the push service.
 */
public class TokenResp {

    private final String token;

    TokenResp(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "TokenResp{token=" + token + "}";
    }
}
