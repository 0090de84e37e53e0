/*
 * Builds the last seven days as HistoryEntityMain objects, today first, each holding one date
 * string of year, two-digit month and two-digit day joined by hyphens. getDate2 steps back one day
 * per entry; once the day drops to zero or below, it takes the previous month's length from
 * getDaysByYearMonth.
 */
package com.talnoto.com.location.Entity;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryEntityMain implements Serializable {
	private static final long serialVersionUID = 1L;

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * 获取一周的时间
	 * 
	 * @return
	 */
	public static List<HistoryEntityMain> getDate2() {
		Log.e("dayDesc", "asd");
		List<HistoryEntityMain> dayDescList = new ArrayList<HistoryEntityMain>();
		Calendar c = Calendar.getInstance();
		// 当前日
		int currentday = c.get(Calendar.DAY_OF_MONTH);
		// 月份1-12
		int currentmonth = c.get(Calendar.MONTH) + 1;
		// 年
		int currentyear = c.get(Calendar.YEAR);

		for (int month = 0; month < 12; month++) {
			Log.e("dayDesc23", (getDaysByYearMonth(currentyear, month)) + "");
		}
		for (int i = 0; i < 7; i++) {
			HistoryEntityMain allDescTime = new HistoryEntityMain();

			String strMonth = currentmonth + "";
			String strDay = (currentday - i) + "";
			String strYear = currentyear + "";

			Log.e("dayDesc", strDay + "");

			// An offset of zero or less lies in the previous month: today 3 and i 5 give -2, and a
			// previous month of 30 days turns that into day 28.
			if (currentday - i <= 0) {
				Log.e("dayDesc", (currentday - i) + "");
				
				int month = currentmonth - 1;
				strMonth = month + "";
				
				strDay = (getDaysByYearMonth(currentyear,month)+(currentday - i))+"";
				
				Log.e("dayDesc", getDaysByYearMonth(currentyear, month) + "");
			}
			// Month zero comes from stepping back from month 1 and becomes month 12 of the
			// previous year.
			if (strMonth.equals("0")) {
				strMonth = "12";
				strYear = (currentyear - 1) + "";
			}

			// Padding gives fixed-width parts, so month 7 and day 5 read as 07 and 05.
			if (strMonth.length() < 2) {
				strMonth = "0" + strMonth;
			}

			if (strDay.length() < 2) {
				strDay = "0" + strDay;
			}

			allDescTime.setDate(strYear + "-" + strMonth + "-" + strDay);
			dayDescList.add(allDescTime);
		}
		return dayDescList;
	}

	// 获取某个月的天数
	public static int getDaysByYearMonth(int year, int month) {

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// Calendar months count from zero, hence month - 1; roll then keeps the month fixed, so
		// stepping back from day 1 wraps to the month's last day, which is its length.
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);
		calendar.roll(Calendar.DATE, -1);
		return calendar.get(Calendar.DATE);
	}
}
