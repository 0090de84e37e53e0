/*
 * Carries one sensor entry, filled by Gson from the JSON key named on each field. With no setters
 * or constructor, the values come only from deserialization and stay fixed afterwards. Numeric and
 * on/off values are kept as the raw strings received, so callers parse or compare them themselves,
 * and any may be null if the key was missing.
 */
package com.talnoto.com.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sensor learnt by the hub. All values are strings: type, mode, zone and delay are decimal
 * numbers; siren, ready and chime are "1" when on.
 */
public class SensorsInfs implements Serializable {

    /**
     * A fixed stream version, so Java serialization does not derive a new one from the class shape
     * whenever the class changes.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("sn")
    private String sn;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("type")
    private String type;

    @SerializedName("mode")
    private String mode;

    @SerializedName("zone")
    private String zone;

    @SerializedName("delay")
    private String delay;

    @SerializedName("siren")
    private String siren;

    @SerializedName("ready")
    private String ready;

    @SerializedName("chime")
    private String chime;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public String getZone() {
        return zone;
    }

    public String getDelay() {
        return delay;
    }

    public String getSiren() {
        return siren;
    }

    public String getReady() {
        return ready;
    }

    public String getChime() {
        return chime;
    }
}
