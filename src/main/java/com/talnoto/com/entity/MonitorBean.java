package com.talnoto.com.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One camera of the user: its call id (sent back as uuid), its name and its device password.
 */
public class MonitorBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("uuid")
    private String callId;

    @SerializedName("ipc_name")
    private String name;

    @SerializedName("ipc_password")
    private String password;

    public String getCallId() {
        return callId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
