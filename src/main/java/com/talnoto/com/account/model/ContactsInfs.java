package com.talnoto.com.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One alarm contact of the hub; type is a decimal index into the contact types.
 */
public class ContactsInfs implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("sn")
    private String sn;

    @SerializedName("name")
    private String name;

    @SerializedName("number")
    private String number;

    @SerializedName("type")
    private String type;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
