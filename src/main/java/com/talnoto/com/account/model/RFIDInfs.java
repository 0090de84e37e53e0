package com.talnoto.com.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One RFID tag learnt by the hub; access is a decimal index into the access types.
 */
public class RFIDInfs implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("sn")
    private String sn;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("access")
    private String access;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAccess() {
        return access;
    }
}
