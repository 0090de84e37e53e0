/*
 * Wraps a Dialog with two 24-hour time pickers, used to choose a start to end time range. The
 * listener on each picker keeps a "HH:mm" string up to date. setTime fills the label and both
 * pickers from an existing range. Confirm passes "start-end" to the selector listener if one is
 * set, then dismisses the dialog. Call setTime before show to preload a range; otherwise the range
 * defaults to the whole day.
 */
package com.talnoto.com.ui.monitor.set;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;

public class TimerDialog {
    private Dialog mDialog;
    @BindView(R.id.timepicker_start)
    TimePicker mStartTimePicker;
    @BindView(R.id.timepicker_end)
    TimePicker mEndTimePicker;
    @BindView(R.id.text_time)
    TextView mTimeText;

    /**
     * These defaults are what confirm returns if neither picker is moved and setTime is never
     * called.
     */
    private String mStartTime = "00:00";
    private String mEndTime = "23:59";

    public TimerDialog(Activity context) {
        View view = View.inflate(context, R.layout.dialog_timer, null);
        ButterKnife.bind(this, view);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);

        // Pickers use 24-hour mode, so hours run 0-23 and match the "HH:mm" strings kept in the
        // fields.
        mStartTimePicker.setIs24HourView(true);
        mEndTimePicker.setIs24HourView(true);
        mStartTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // Zero-padded "HH:mm", the form setTime takes.
                mStartTime = String.format("%02d:%02d", hour, minute);
            }
        });
        mEndTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                mEndTime = String.format("%02d:%02d", hour, minute);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        if (mListener != null) {
            // The result joins the two times with a dash; for example, 08:30 and 17:00 give
            // "08:30-17:00".
            mListener.onSelector(mStartTime + "-" + mEndTime);
        }
        mDialog.dismiss();
    }

    /**
     * Shows the given "HH:mm" range and moves both pickers to it.
     */
    public void setTime(String startTimePart, String endTimePart) {
        mTimeText.setText(startTimePart + "-" + endTimePart);
        // Each part is split at its first colon; for example, "08:30" gives hour "08" and minute
        // "30", which parse to 8 and 30 below.
        String startHour = (String) startTimePart.subSequence(0, startTimePart.indexOf(":"));
        String startMinute = (String) startTimePart.subSequence(startTimePart.indexOf(":") + 1, startTimePart.length());
        String endHour = (String) endTimePart.subSequence(0, endTimePart.indexOf(":"));
        String endMinute = (String) endTimePart.subSequence(endTimePart.indexOf(":") + 1, endTimePart.length());
        // The stored strings are set directly, so confirming without touching the pickers returns
        // exactly the range passed in.
        mStartTime = startTimePart;
        mEndTime = endTimePart;
        if (mStartTimePicker != null && mEndTimePicker != null) {
            // On API 23 and later, setHour and setMinute are used; older versions only have
            // setCurrentHour and setCurrentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mStartTimePicker.setHour(Integer.parseInt(startHour));
                mStartTimePicker.setMinute(Integer.parseInt(startMinute));
                mEndTimePicker.setHour(Integer.parseInt(endHour));
                mEndTimePicker.setMinute(Integer.parseInt(endMinute));
            } else {
                mStartTimePicker.setCurrentHour(Integer.parseInt(startHour));
                mStartTimePicker.setCurrentMinute(Integer.parseInt(startMinute));
                mEndTimePicker.setCurrentHour(Integer.parseInt(endHour));
                mEndTimePicker.setCurrentMinute(Integer.parseInt(endMinute));
            }
        }
    }

    public void show() {
        mDialog.show();
    }

    /**
     * The listener is optional; with none set, confirm only dismisses the dialog.
     */
    private onSelectorListener mListener;

    public void setSelectorListener(onSelectorListener listener) {
        this.mListener = listener;
    }

    public interface onSelectorListener {
        void onSelector(String select);
    }
}
