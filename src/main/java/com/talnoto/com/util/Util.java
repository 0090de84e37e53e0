package com.talnoto.com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Toasts, network state, sizes and the date lists of the date pickers.
 */
public class Util {
    /**
     * How many years the year list offers, the current one first.
     */
    private static final int YEARS = 10;

    /**
     * Shows msg in a short toast at the bottom of the screen (from any thread).
     */
    public static void showToastBottom(Context context, String msg) {
        ToastUtils.make()
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) dip2px(context, 48))
                .show(msg);
    }

    /**
     * True when the phone's Wi-Fi connection is on the 5 GHz band.
     */
    public static boolean is5G(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info != null && info.getFrequency() > 4900;
    }

    /**
     * Name of the connected Wi-Fi network without quotes, or "" when unknown.
     */
    public static String getCurrentWifiSSID(Context context) {
        WifiInfo info = getWifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * True when the phone has a connected network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Pixels of dp density-independent pixels.
     */
    public static float dip2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * The last years, current year first, e.g. "2024", "2023", ...
     */
    public static String[] getYearArray() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[YEARS];
        for (int i = 0; i < YEARS; i++) {
            years[i] = String.valueOf(year - i);
        }
        return years;
    }

    /**
     * The months "01" to "12".
     */
    public static String[] getMonthArray() {
        return numbers(12);
    }

    /**
     * The days "01" to "28".."31" of the month; null year or month means the current one.
     */
    public static String[] getDayArray(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        int y = year == null ? calendar.get(Calendar.YEAR) : Integer.parseInt(year);
        int m = month == null ? calendar.get(Calendar.MONTH) : Integer.parseInt(month) - 1;
        calendar.clear();
        calendar.set(y, m, 1);
        return numbers(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String[] numbers(int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format(Locale.US, "%02d", i + 1);
        }
        return items;
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo();
    }
}
