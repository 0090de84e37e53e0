/*
 * Fills one row of the schedule list. setData writes the stored time as it is, turns the week flag
 * string into day names, and maps the numeric type string to a label from a string array.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.account.model.AotuArmInfo;

public class AotuArmViewHolder extends BaseViewHolder<AotuArmInfo> {

    @BindView(R.id.text_time)
    TextView mTimeText;
    @BindView(R.id.text_week)
    TextView mWeekText;
    @BindView(R.id.text_type)
    TextView mTypeText;

    public AotuArmViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_auto_arm);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AotuArmInfo data) {
        super.setData(data);
        mTimeText.setText(data.getTimer());
        mWeekText.setText(showWeek(data.getWeek()));

        String[] typeList = getContext().getResources().getStringArray(R.array.aotu_arm_type);
        // The type string must parse to an index inside the aotu_arm_type array. For example, "0"
        // shows the first label, while a non-numeric value throws NumberFormatException.
        mTypeText.setText(typeList[Integer.parseInt(data.getType())]);
    }

    // Each "1" in the week string selects the day name at the same index.
    private StringBuilder showWeek(String week) {
        String[] weeks = getContext().getResources().getStringArray(R.array.week);
        StringBuilder temp = new StringBuilder();

        for (int i = 0; i < week.length(); i++) {
            if (TextUtils.equals(week.substring(i, i + 1), "1")) {
                // Each selected name gets a "\b" character after it, so "0100000" yields the
                // second day name followed by one "\b". The week string must be no longer than the
                // week array.
                temp.append(weeks[i]).append("\b");
            }
        }
        return temp;
    }
}
