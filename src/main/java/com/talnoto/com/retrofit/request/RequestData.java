/*
 * Gson-serialized request body shared by the API calls, where each field maps a Java name to its
 * JSON key. Callers fill in only the fields a given request needs. Gson omits null fields unless
 * configured otherwise, so unset fields do not appear in the sent JSON. Every value is a String,
 * including numeric-looking ones.
 */
package com.talnoto.com.retrofit.request;

import com.google.gson.annotations.SerializedName;

public class RequestData {

    /**
     * The ipc_name and ipc_password keys are sent as a pair.
     */
    @SerializedName("ipc_name")
    public String ipcName;
    @SerializedName("ipc_password")
    public String ipcPassword;


    @SerializedName("gsm_ring")
    public String gsmRing;
    /**
     * The Java name differs from the key; this is sent as "op".
     */
    @SerializedName("op")
    public String optionalOperation;
    @SerializedName("pstn_ring")
    public String pstnRing;
    @SerializedName("alarm")
    public String alarm;
    @SerializedName("keypad_lock")
    public String keypadLock;
    @SerializedName("menu_lock")
    public String menuLock;
    @SerializedName("keytone")
    public String keytone;
    @SerializedName("min")
    public String min;
    @SerializedName("sms")
    public String sms;
    /**
     * JSON keys are case-sensitive. EntryDelay and ExitDelay use capitalized keys, unlike the
     * snake_case keys around them.
     */
    @SerializedName("EntryDelay")
    public String entryDelay;
    @SerializedName("ExitDelay")
    public String exitDelay;
    @SerializedName("siren_timer")
    public String sirenTimer;
    /**
     * Sent under the key "cid_code".
     */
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
    @SerializedName("mon")
    public String mon;
    /**
     * time1 to time6, week1 to week6 and type1 to type6 form six parallel slots. Slot n uses
     * timeN, weekN and typeN together.
     */
    @SerializedName("time1")
    public String time1;
    @SerializedName("time2")
    public String time2;
    @SerializedName("time3")
    public String time3;
    @SerializedName("time4")
    public String time4;
    @SerializedName("time5")
    public String time5;
    @SerializedName("time6")
    public String time6;
    @SerializedName("week1")
    public String week1;
    @SerializedName("week2")
    public String week2;
    @SerializedName("week3")
    public String week3;
    @SerializedName("week4")
    public String week4;
    @SerializedName("week5")
    public String week5;
    @SerializedName("week6")
    public String week6;
    @SerializedName("type1")
    public String type1;
    @SerializedName("type2")
    public String type2;
    @SerializedName("type3")
    public String type3;
    @SerializedName("type4")
    public String type4;
    @SerializedName("type5")
    public String type5;
    @SerializedName("type6")
    public String type6;

    @SerializedName("uuid")
    public String uuid;
    @SerializedName("mcc")
    public String mcc;
    /**
     * The key is "user_name". The separate userName field below is sent as "UserName", so the two
     * are distinct keys and setting one does not set the other.
     */
    @SerializedName("user_name")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("new_password")
    public String newPassword;
    /**
     * The user, pw_admin and pw_user keys are separate from the username and password fields
     * above.
     */
    @SerializedName("user")
    public String user;
    @SerializedName("pw_admin")
    public String pwAdmin;
    @SerializedName("pw_user")
    public String pwUser;


    /**
     * One field per push-token provider. Each is sent under its own key.
     */
    @SerializedName("google_token")
    public String googleToken;
    @SerializedName("huawei_token")
    public String huaweiToken;
    /**
     * The Java name is IMEI and the JSON key is lowercase "imei".
     */
    @SerializedName("imei")
    public String IMEI;
    @SerializedName("phone_brands")
    public String phoneBrands;
    @SerializedName("phone_model")
    public String phoneModel;
    /**
     * Sent as "sn".
     */
    @SerializedName("sn")
    public String sequenceNumber;
    @SerializedName("language")
    public String language;
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    @SerializedName("number")
    public String number;
    @SerializedName("mode")
    public String mode;
    @SerializedName("status")
    public String status;
    @SerializedName("time")
    public String time;
    @SerializedName("hour")
    public String hour;
    @SerializedName("home")
    public String home;
    @SerializedName("arm")
    public String arm;
    @SerializedName("disarm")
    public String disarm;
    @SerializedName("delay")
    public String delay;
    @SerializedName("timer")
    public String timer;
    /**
     * The capitalized key "UserName", not the "user_name" used by username.
     */
    @SerializedName("UserName")
    public String userName;
    @SerializedName("ready")
    public String ready;
    @SerializedName("zone")
    public String zone;
    @SerializedName("access")
    public String access;
    @SerializedName("code")
    public String code;
    /**
     * The Java name is call, but the JSON key is "onError".
     */
    @SerializedName("onError")
    public String call;
    @SerializedName("year")
    public String year;
    @SerializedName("date")
    public String date;
    @SerializedName("timezone")
    public String timezone;
    @SerializedName("chime")
    public String chime;
    @SerializedName("week")
    public String week;
    @SerializedName("num")
    public String num;
}
