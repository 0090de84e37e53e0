// Stand-in for the genersdk NetworkUtils (com.lsemtmf.genersdk.tools.commen): Wi-Fi state read from WifiManager.
package com.lsemtmf.genersdk.tools.commen;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi connection helpers.
 */
public class NetworkUtils {

    private static WifiInfo info(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled() ? wm.getConnectionInfo() : null;
    }

    /**
     * True when Wi-Fi is on and has finished joining a network.
     */
    public static boolean isWifiConnected(Context context) {
        WifiInfo info = info(context);
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED;
    }

    /**
     * The current network's SSID without the platform's quotes, or "" without Wi-Fi.
     */
    public static String getCurentWifiSSID(Context context) {
        WifiInfo info = info(context);
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
