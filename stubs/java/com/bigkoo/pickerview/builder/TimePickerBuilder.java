// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder): builds a date and time picker dialog on the platform DatePicker and TimePicker.
package com.bigkoo.pickerview.builder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the picker settings; build() makes a dialog with a title bar (cancel, title, submit)
 * over a DatePicker and a TimePicker. Submit hands the chosen time to the listener.
 * Wheel-only settings (text size, cyclic, labels) have no platform equivalent and are kept unused.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String cancelText = "Cancel", submitText = "OK", titleText = "";
    private int titleSize = 18, titleColor = Color.BLACK, submitColor = Color.BLUE, cancelColor = Color.BLUE;
    private int titleBgColor = Color.LTGRAY, bgColor = Color.WHITE;
    private boolean outSideCancelable = true, dialog;
    private Calendar date, startDate, endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hours, minutes, seconds are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /**
     * Ignored in this stub; the library applies this size to the text of its wheels.
     */
    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /**
     * Ignored in this stub; the library makes its wheels loop around.
     */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    /** The time shown first. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The earliest and latest dates that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * Ignored in this stub; the library shows these labels beside its wheels.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** True shows the picker as a centred dialog, false at the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerView build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(outSideCancelable);
        Calendar init = date != null ? date : Calendar.getInstance();

        DatePicker datePicker = new DatePicker(context);
        datePicker.init(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH), null);
        if (startDate != null) datePicker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) datePicker.setMaxDate(endDate.getTimeInMillis());
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(init.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(init.get(Calendar.MINUTE));
        // type[5] is never read, and the submitted seconds are always 0, whereas the library can
        // show a seconds wheel. Setting either hours or minutes shows the whole TimePicker.
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);

        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(v -> d.dismiss());
        Button submit = new Button(context);
        submit.setText(submitText);
        submit.setTextColor(submitColor);
        submit.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
            d.dismiss();
            listener.onTimeSelect(c.getTime(), v);
        });
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(titleSize);
        title.setTextColor(titleColor);
        title.setGravity(Gravity.CENTER);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(bgColor);
        content.addView(bar);
        content.addView(datePicker);
        content.addView(timePicker);
        d.setContentView(content);
        if (!dialog) d.getWindow().setGravity(Gravity.BOTTOM);
        return new TimePickerView(d);
    }
}
