package com.talnoto.com.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply {"ret":0,"flag":1,"msg":"...","data":[...]}: ret 0 means the request was
 * accepted, flag 1 that data holds a result.
 */
public class BaseResponse<T> {

    @SerializedName("ret")
    private int ret;

    @SerializedName("flag")
    private int flag;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public int getRet() {
        return ret;
    }

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
