package com.talnoto.com.util;

import java.util.Calendar;

/**
 * Calendar helpers for the month grid. Months run from 1 to 12.
 */
public class DateUtils {

    /**
     * Day numbers of a month as 6 weeks of 7 days starting on Sunday: the first row starts with the
     * last days of the month before, the last rows end with the first days of the month after.
     */
    public static int[][] getDayOfMonthFormat(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int before = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, -1);
        int prevMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[][] days = new int[6][7];
        for (int i = 0; i < 42; i++) {
            int day = i - before + 1;
            if (day < 1) {
                day += prevMonthDays;
            } else if (day > monthDays) {
                day -= monthDays;
            }
            days[i / 7][i % 7] = day;
        }
        return days;
    }

    /**
     * The current year.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
