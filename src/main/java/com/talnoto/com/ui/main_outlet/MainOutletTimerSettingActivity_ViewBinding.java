/*
 * Connects the timer-setting activity to its layout. The constructor looks up the picker and both
 * text views by id into the activity's fields. It also attaches debouncing click listeners to the
 * week and type rows, which call onWeekClick and onArmTypeClick. unbind clears the fields,
 * detaches those listeners and then hands off to the base binding.
 */
package com.talnoto.com.ui.main_outlet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MainOutletTimerSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainOutletTimerSettingActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View view2131296885;
    private View view2131296855;

    @UiThread
    public MainOutletTimerSettingActivity_ViewBinding(MainOutletTimerSettingActivity target) {
        // Uses the window's decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainOutletTimerSettingActivity_ViewBinding(MainOutletTimerSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
        target.mWeekText = Utils.findRequiredViewAsType(source, R.id.text_week, "field 'mWeekText'", TextView.class);
        target.mArmType = Utils.findRequiredViewAsType(source, R.id.text_arm_type, "field 'mArmType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_week, "method 'onWeekClick'");
        view2131296885 = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been dispatched, so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeekClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_arm_type, "method 'onArmTypeClick'");
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArmTypeClick();
            }
        });
    }

    @Override
    public void unbind() {
        MainOutletTimerSettingActivity target = this.target;
        // target is cleared before anything else, so a second unbind call is caught here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimePicker = null;
        target.mWeekText = null;
        target.mArmType = null;

        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;

        // The base binding is released last, after this class has dropped its own references.
        super.unbind();
    }
}
