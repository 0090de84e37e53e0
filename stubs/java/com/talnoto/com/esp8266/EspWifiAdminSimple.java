// Stand-in for Espressif EspTouch's EspWifiAdminSimple, kept by the app under com.talnoto.com.esp8266: reads WifiManager.
package com.talnoto.com.esp8266;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The connected Wi-Fi's details. Its context also serves EspBaseApiUtil.
 */
public class EspWifiAdminSimple {

    private final Context mContext;

    public EspWifiAdminSimple(Context context) {
        mContext = context.getApplicationContext();
        EspBaseApiUtil.sContext = mContext;
    }

    /**
     * The BSSID of the connected access point, or null without Wi-Fi.
     */
    public String getWifiConnectedBssid() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm != null && wm.isWifiEnabled() ? wm.getConnectionInfo() : null;
        return info != null ? info.getBSSID() : null;
    }
}
