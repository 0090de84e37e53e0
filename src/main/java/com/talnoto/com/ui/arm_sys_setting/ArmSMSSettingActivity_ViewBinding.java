/*
 * Binds the SMS settings screen's three check box fields and attaches debouncing click listeners
 * to five views: back, save and one row per switch. Each listener calls the matching activity
 * method, so tapping a row, rather than only the box itself, toggles the setting. The
 * single-argument constructor searches the window's decor view. Every clicked view is kept in a
 * field so that unbind can remove its listener. unbind may run once: it clears the activity's
 * check box fields, detaches all five listeners and then releases the base bindings.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmSMSSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmSMSSettingActivity target;

  private View view2131296454;

  private View view2131296457;

  private View view2131296453;

  private View view2131296455;

  private View view2131296456;

  @UiThread
  public ArmSMSSettingActivity_ViewBinding(ArmSMSSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmSMSSettingActivity_ViewBinding(final ArmSMSSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a CheckBox; the quoted text only
    // names the field in that error.
    target.checkboxarm = Utils.findRequiredViewAsType(source, R.id.checkbox_arm_sms, "field 'checkboxarm'", CheckBox.class);
    target.checkboxdisarm = Utils.findRequiredViewAsType(source, R.id.checkbox_disarm_sms, "field 'checkboxdisarm'", CheckBox.class);
    target.checkboxhome = Utils.findRequiredViewAsType(source, R.id.checkbox_home_sms, "field 'checkboxhome'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.arm_setting_sms_back, "method 'onBackClick'");
    view2131296454 = view;
    // Debouncing ignores a repeated tap that arrives before the previous click has been handled,
    // so a quick double tap on a row does not flip its box twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_setting_sms_save, "method 'onSaveClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_setting_sms_arm, "method 'onSMSArmClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSArmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_setting_sms_disarm, "method 'onSMSDisarmClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSDisarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_setting_sms_home, "method 'onSMSHomeClick'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSHomeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArmSMSSettingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxarm = null;
    target.checkboxdisarm = null;
    target.checkboxhome = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    // The base class releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
