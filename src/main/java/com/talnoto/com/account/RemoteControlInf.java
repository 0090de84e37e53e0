/*
 * Holds one remote control record as Gson reads it from the JSON keys given in each
 * SerializedName. With only getters, its values come from deserialization alone. Being
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.talnoto.com.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One remote control learnt by the hub; siren and chime are "1" when on.
 */
public class RemoteControlInf implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("sn")
    private String sn;

    @SerializedName("siren")
    private String siren;

    @SerializedName("chime")
    private String chime;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSn() {
        return sn;
    }

    public String getSiren() {
        return siren;
    }

    public String getChime() {
        return chime;
    }
}
