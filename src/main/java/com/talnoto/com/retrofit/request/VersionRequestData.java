package com.talnoto.com.retrofit.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the app version query: {"cmd":"00033","data":""}; data is a plain string, not a list.
 */
public class VersionRequestData {

    @SerializedName("cmd")
    private String cmd;

    @SerializedName("data")
    private String data;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }
}
