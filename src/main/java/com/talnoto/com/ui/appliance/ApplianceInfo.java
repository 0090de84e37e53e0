package com.talnoto.com.ui.appliance;

import com.google.gson.annotations.SerializedName;

/**
 * One appliance on the hub; type is a two-digit kind code, status "1" when switched on.
 */
public class ApplianceInfo {

    @SerializedName("sn")
    private String sn;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
