package com.talnoto.com.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies for HttpUtil.connectService: {"cmd":...,"data":[{...}]}.
 */
public class GetJsonString {

    /**
     * A command for the hub imei; op is sent only when it is not -1.
     */
    public static String getRequestJson(String cmd, String imei, int op, String userName) {
        return request(cmd, "imei", imei, "UserName", userName,
                "op", op == -1 ? null : String.valueOf(op));
    }

    /**
     * Clears the accounts of the hub imei; password is the user's confirmation.
     */
    public static String getRequestJsonAccClear(String cmd, String imei, String userName, String password) {
        return request(cmd, "imei", imei, "UserName", userName, "password", password);
    }

    /**
     * Starts a remote update of the hub imei; password is the user's confirmation.
     */
    public static String getRequestJsonRemoteUp(String cmd, String imei, String userName, String password) {
        return request(cmd, "imei", imei, "UserName", userName, "password", password);
    }

    /**
     * Builds a request whose single data item holds the given key/value pairs; a null value is
     * left out. Returns "" if the JSON cannot be built.
     */
    static String request(String cmd, String... keyValues) {
        try {
            JSONObject item = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                item.put(keyValues[i], keyValues[i + 1]);
            }
            JSONObject json = new JSONObject();
            json.put("cmd", cmd);
            json.put("data", new JSONArray().put(item));
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
