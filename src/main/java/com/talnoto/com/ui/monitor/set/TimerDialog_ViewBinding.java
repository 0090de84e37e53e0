/*
 * Binds the label and the two time pickers of a TimerDialog from its inflated dialog layout, and
 * routes the confirm button's clicks to onConfirmClick. The caller supplies the source view, since
 * the dialog has no window of its own to fall back on. unbind clears the fields and the listener
 * and throws if called twice.
 */
package com.talnoto.com.ui.monitor.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class TimerDialog_ViewBinding implements Unbinder {
    private TimerDialog target;

    @UiThread
    public TimerDialog_ViewBinding(TimerDialog target, View source) {
        this.target = target;

        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTimeText'", TextView.class);
        target.mStartTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker_start, "field 'mStartTimePicker'", TimePicker.class);
        target.mEndTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker_end, "field 'mEndTimePicker'", TimePicker.class);

        // Only the confirm button's view is kept, because it is the only view given a listener
        // that must be removed on unbind.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        this.confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    private View confirmButtonView;

    /**
     * Subclasses that override unbind must call this version so the fields and the click listener
     * are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        TimerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTimeText = null;
        target.mStartTimePicker = null;
        target.mEndTimePicker = null;

        // Removing the listener stops the button from reaching the dialog object after unbinding.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
