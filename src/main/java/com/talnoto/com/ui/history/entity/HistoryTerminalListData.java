package com.talnoto.com.ui.history.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a hub log: title, time and message.
 */
public class HistoryTerminalListData {

    @SerializedName("litle")
    private String litle;

    @SerializedName("time")
    private String time;

    @SerializedName("msg")
    private String msg;

    public String getLitle() {
        return litle;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
