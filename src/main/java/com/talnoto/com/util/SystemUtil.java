package com.talnoto.com.util;

import android.os.Build;

import java.util.Locale;

/**
 * Facts about the phone. Brand and manufacturer are upper case, as the callers compare them with
 * "HUAWEI", "HONOR" and "XIAOMI".
 */
public class SystemUtil {

    /**
     * The phone's brand, e.g. "HUAWEI".
     */
    public static String getDeviceBrand() {
        return Build.BRAND.toUpperCase(Locale.ROOT);
    }

    /**
     * The phone's manufacturer, e.g. "XIAOMI".
     */
    public static String getSystemManufacturer() {
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT);
    }

    /**
     * The phone's model name.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The system language, e.g. "en".
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
