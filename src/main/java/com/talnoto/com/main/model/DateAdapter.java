package com.talnoto.com.main.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Cells of the month calendar grid (6 weeks of 7 days). Days of the months before and after are
 * grey; today is bold.
 */
public class DateAdapter extends BaseAdapter {
    private final Context mContext;
    private final int[] mDays;
    private final int mToday;

    /**
     * days is the grid of DateUtils.getDayOfMonthFormat for year and month (1 to 12).
     */
    public DateAdapter(Context context, int[][] days, int year, int month) {
        mContext = context;
        mDays = new int[days.length * 7];
        for (int i = 0; i < days.length; i++) {
            System.arraycopy(days[i], 0, mDays, i * 7, 7);
        }
        Calendar now = Calendar.getInstance();
        boolean thisMonth = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month;
        mToday = thisMonth ? now.get(Calendar.DAY_OF_MONTH) : 0;
    }

    @Override
    public int getCount() {
        return mDays.length;
    }

    @Override
    public Object getItem(int position) {
        return mDays[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(16);
        }
        int day = mDays[position];
        // Same rule as the screen's click check: early high numbers and late low numbers belong
        // to the neighbouring months.
        boolean otherMonth = (position < 7 && day > 20) || (position > 20 && day < 15);
        cell.setText(String.valueOf(day));
        cell.setTextColor(otherMonth ? Color.LTGRAY : Color.BLACK);
        cell.setTypeface(null, !otherMonth && day == mToday ? Typeface.BOLD : Typeface.NORMAL);
        return cell;
    }
}
