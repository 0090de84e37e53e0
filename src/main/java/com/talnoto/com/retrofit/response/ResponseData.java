/*
 * Gson target for the data part of a response, carrying the settings and status values the server
 * returns. Every field is a String, and keys absent from the reply leave the field null.
 */
package com.talnoto.com.retrofit.response;

import com.google.gson.annotations.SerializedName;

public class ResponseData {

    @SerializedName("gsm_ring")
    public String gsmRing;
    /**
     * Holds the "op" key; RequestData sends the same key through its optionalOperation field.
     */
    @SerializedName("op")
    public String op;
    @SerializedName("pstn_ring")
    public String pstnRing;
    @SerializedName("alarm")
    public String alarm;
    @SerializedName("keytone")
    public String keytone;
    @SerializedName("sms")
    public String sms;
    /**
     * Capitalized keys must match the server exactly, or the field stays null.
     */
    @SerializedName("EntryDelay")
    public String entryDelay;
    @SerializedName("ExitDelay")
    public String exitDelay;
    @SerializedName("siren_timer")
    public String sirenTimer;
    @SerializedName("cid_code")
    public String CIDCode;
    @SerializedName("overload")
    public String overload;
    @SerializedName("voice")
    public String voice;
    @SerializedName("siren")
    public String siren;
    @SerializedName("report")
    public String report;
    @SerializedName("code")
    public String code;
    @SerializedName("status")
    public String status;
    @SerializedName("time")
    public String time;
    /**
     * Filled from the "onError" key despite the Java name.
     */
    @SerializedName("onError")
    public String call;
    @SerializedName("home")
    public String home;
    @SerializedName("arm")
    public String arm;
    @SerializedName("disarm")
    public String disarm;
    @SerializedName("type")
    public String type;
}
