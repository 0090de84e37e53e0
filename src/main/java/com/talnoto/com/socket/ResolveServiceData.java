package com.talnoto.com.socket;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnoto.com.account.model.AotuArmInfo;
import com.talnoto.com.inject.Components;
import com.talnoto.com.location.Entity.StateOutletListData;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;
import com.talnoto.com.util.AESUtil;
import com.talnoto.com.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Request bodies for HttpUtil.connectService, and readers of the data of HttpUtil's last reply.
 */
public class ResolveServiceData {

    /**
     * Deletes the item sn (a sensor, for cmd 70081) from the hub imei.
     */
    public static String deletecontact(String cmd, String imei, String sn, String userName) {
        return GetJsonString.request(cmd, "imei", imei, "sn", sn, "UserName", userName);
    }

    /**
     * A command for the hub imei; op is sent only when it is not -1.
     */
    public static String getHubJson(String cmd, String imei, int op, String userName) {
        return GetJsonString.request(cmd, "imei", imei, "UserName", userName,
                "op", op == -1 ? null : String.valueOf(op));
    }

    /**
     * A query of the hub imei over the time from start to end.
     */
    public static String getTimeRangeJson(String cmd, String imei, String start, String end, String userName) {
        return GetJsonString.request(cmd, "imei", imei, "UserName", userName,
                "starttime", start, "endtime", end);
    }

    /**
     * A log query of the hub imei, with texts in language ("CN" or "EN").
     */
    public static String getLogJson(String cmd, String imei, String language, String userName) {
        return GetJsonString.request(cmd, "imei", imei, "UserName", userName, "language", language);
    }

    /**
     * Sets the overload limit of the outlet imei.
     */
    public static String getOverloadJson(String cmd, String imei, String userName, String overload) {
        return GetJsonString.request(cmd, "imei", imei, "UserName", userName, "overload", overload);
    }

    /**
     * Signs the user in again (cmd 10002) with the phone's current push tokens, so the server
     * sends pushes to them.
     */
    public static String putServiceToken(Context context) {
        MyApplication app = MyApplication.sharedInstance();
        String country = context.getResources().getConfiguration().locale.getCountry();
        String mcc = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mcc = manager.getSubscriberId().substring(0, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String password = context.getSharedPreferences("fortress", Context.MODE_PRIVATE)
                .getString("userPsw", "");
        return GetJsonString.request("10002",
                "language", country.equals("CN") || country.equals("TW") ? "CN" : "EN",
                "phone_brands", app.getPhone_brands(), "phone_model", SystemUtil.getSystemModel(), "mcc", mcc,
                "google_token", app.getGoogle_token(), "huawei_token", app.getHuawei_token(),
                "name", app.getUserName(), "password", AESUtil.decrypt(AESUtil.AESkey, password));
    }

    /**
     * The first data item of the last reply as a main outlet's state, or null if there is none.
     */
    public static StateOutletListData outletstate() {
        List<StateOutletListData> list = replyData(StateOutletListData.class);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The data items of the last reply as automatic arm timers.
     */
    public static List<AotuArmInfo> aotoarmlist() {
        return replyData(AotuArmInfo.class);
    }

    /**
     * The data items of the last reply as log entries.
     */
    public static List<HistoryTerminalListData> terminalHistory() {
        return replyData(HistoryTerminalListData.class);
    }

    /**
     * Reads the "data" array of HttpUtil's last reply; empty if there is none.
     */
    private static <T> List<T> replyData(Class<T> type) {
        List<T> list = new ArrayList<>();
        Gson gson = Components.appComponent.gson();
        try {
            JsonObject reply = gson.fromJson(HttpUtil.getDataString(), JsonObject.class);
            if (reply != null && reply.has("data") && reply.get("data").isJsonArray()) {
                for (JsonElement item : reply.getAsJsonArray("data")) {
                    list.add(gson.fromJson(item, type));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }
}
