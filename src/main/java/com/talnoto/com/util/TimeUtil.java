package com.talnoto.com.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date strings for the statistics queries.
 */
public class TimeUtil {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String GetDefYMDToday() {
        return GetDefYMDByOffSet(0);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String GetDefYMDHMStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * The day days away from today (negative: in the past) as "yyyy-MM-dd".
     */
    public static String GetDefYMDByOffSet(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Start of the day ymd ("yyyy-MM-dd"): "yyyy-MM-dd 00:00:00".
     */
    public static String GetDefYMDHMSStartFromDayYMDStr(String ymd) {
        return ymd + " 00:00:00";
    }

    /**
     * End of the day ymd ("yyyy-MM-dd"): "yyyy-MM-dd 23:59:59".
     */
    public static String GetDefYMDHMSEndFromDayYMDStr(String ymd) {
        return ymd + " 23:59:59";
    }
}
