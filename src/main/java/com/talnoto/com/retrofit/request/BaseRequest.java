/*
 * Has no getter for cmd. The type parameter sets what each data item holds, RequestData in every
 * ZGAlarmService call.
 */
package com.talnoto.com.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of every server request: {"cmd":"...","data":[{...}]}.
 */
public class BaseRequest<T> {

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("data")
    private List<T> data;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
