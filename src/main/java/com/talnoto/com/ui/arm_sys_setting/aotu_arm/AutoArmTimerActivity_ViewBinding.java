/*
 * Binds AutoArmTimerActivity's time picker and two text views, and routes clicks on the week and
 * type rows to onWeekClick and onArmTypeClick, on top of the base activity binding. The
 * constructor looks up each view as required. unbind clears the fields, removes both listeners and
 * then lets the base binding unbind.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class AutoArmTimerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AutoArmTimerActivity target;

  private View layoutWeek;
  private View layoutArmType;

  @UiThread
  public AutoArmTimerActivity_ViewBinding(AutoArmTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoArmTimerActivity_ViewBinding(final AutoArmTimerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the field named in its message when the id is missing or
    // the view has another type, so a layout mismatch surfaces at bind time.
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    target.mWeekText = Utils.findRequiredViewAsType(source, R.id.text_week, "field 'mWeekText'", TextView.class);
    target.mArmType = Utils.findRequiredViewAsType(source, R.id.text_arm_type, "field 'mArmType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_week, "method 'onWeekClick'");
    layoutWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_arm_type, "method 'onArmTypeClick'");
    layoutArmType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmTypeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutoArmTimerActivity target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimePicker = null;
    target.mWeekText = null;
    target.mArmType = null;

    layoutWeek.setOnClickListener(null);
    layoutWeek = null;
    layoutArmType.setOnClickListener(null);
    layoutArmType = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
