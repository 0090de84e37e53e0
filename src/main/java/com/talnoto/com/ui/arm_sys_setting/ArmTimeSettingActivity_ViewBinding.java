/*
 * Binds ArmTimeSettingActivity's five time text views and its sync button, and clears them again
 * on unbind. findRequiredViewAsType finds each view and checks its type in one step, throwing if
 * the id is missing or the type differs. The button's view is kept in synTimeRef only so unbind
 * can remove its listener. unbind throws if it is called twice.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmTimeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmTimeSettingActivity target;

  private View synTimeRef;

  @UiThread
  public ArmTimeSettingActivity_ViewBinding(ArmTimeSettingActivity target) {
    // The decor view is the lookup root, so any id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmTimeSettingActivity_ViewBinding(final ArmTimeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.year = Utils.findRequiredViewAsType(source, R.id.arm_time_year, "field 'year'", TextView.class);
    target.mon = Utils.findRequiredViewAsType(source, R.id.arm_time_mon, "field 'mon'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.arm_time_date, "field 'date'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.arm_time_hour, "field 'hour'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.arm_time_min, "field 'min'", TextView.class);
    // The button is bound for its click only and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.arm_time_btn, "method 'onSynTimeClick'");
    synTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSynTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArmTimeSettingActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.mon = null;
    target.date = null;
    target.hour = null;
    target.min = null;

    synTimeRef.setOnClickListener(null);
    synTimeRef = null;

    // Base-class bindings are cleared after this class's own fields and listener.
    super.unbind();
  }
}
