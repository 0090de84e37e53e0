// Stand-in for Espressif EspTouch's EspBaseApiUtil, kept by the app under com.talnoto.com.esp8266: reads WifiManager.
package com.talnoto.com.esp8266;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi helpers on the application context, which the first EspWifiAdminSimple supplies.
 */
public class EspBaseApiUtil {

    static Context sContext;

    private static WifiManager wifi() {
        return sContext == null ? null : (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The connected network's SSID without the platform's quotes, or null without Wi-Fi.
     */
    public static String getWifiConnectedSsid() {
        WifiManager wm = wifi();
        WifiInfo info = wm != null && wm.isWifiEnabled() ? wm.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Starts a scan and returns the latest results (empty without Wi-Fi).
     */
    public static List<ScanResult> scan() {
        WifiManager wm = wifi();
        if (wm == null) {
            return new ArrayList<>();
        }
        wm.startScan();
        List<ScanResult> results = wm.getScanResults();
        return results != null ? results : new ArrayList<>();
    }
}
