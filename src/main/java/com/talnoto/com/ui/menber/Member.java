package com.talnoto.com.ui.menber;

import com.google.gson.annotations.SerializedName;

/**
 * One user sharing the hub; admin is "1" for the administrator, access a decimal user type.
 */
public class Member {

    @SerializedName("user_name")
    private String userName;

    @SerializedName("admin")
    private String admin;

    @SerializedName("access")
    private String access;

    public String getUserName() {
        return userName;
    }

    public String getAdmin() {
        return admin;
    }

    public String getAccess() {
        return access;
    }
}
