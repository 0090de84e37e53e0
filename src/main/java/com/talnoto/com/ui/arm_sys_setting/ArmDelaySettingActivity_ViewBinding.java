/*
 * Binds the delay-settings screen's two TextView fields and attaches debouncing click listeners to
 * four views that call the activity's back, save, arm and sos handlers. The single-argument
 * constructor searches the window's decor view. The two-argument constructor fills the activity's
 * fields and keeps each clicked view in a field so that unbind can detach its listener later.
 * Bindings can be released once: after unbind the activity's view fields are null, and a second
 * call throws.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmDelaySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmDelaySettingActivity target;

  private View view2131296449;

  private View view2131296450;

  private View view2131296447;

  private View view2131296451;

  @UiThread
  public ArmDelaySettingActivity_ViewBinding(ArmDelaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmDelaySettingActivity_ViewBinding(final ArmDelaySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a TextView; the quoted text only
    // names the field in that error.
    target.arm = Utils.findRequiredViewAsType(source, R.id.arm_delay_arm_setting_tv, "field 'arm'", TextView.class);
    target.sos = Utils.findRequiredViewAsType(source, R.id.arm_delay_sos_setting_tv, "field 'sos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arm_delay_back, "method 'onBackClick'");
    view2131296449 = view;
    // Debouncing ignores a repeated tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_delay_save, "method 'onSaveClick'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_delay_arm_setting, "method 'onArmClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_delay_sos_setting, "method 'onSosClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSosClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArmDelaySettingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind stops here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arm = null;
    target.sos = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;

    // The base class releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
