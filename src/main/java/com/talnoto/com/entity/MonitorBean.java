package com.talnoto.com.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One camera of the user: its call id (sent back as uuid) and its name.
 */
public class MonitorBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("uuid")
    private String callId;

    @SerializedName("ipc_name")
    private String name;

    public String getCallId() {
        return callId;
    }

    public String getName() {
        return name;
    }
}
