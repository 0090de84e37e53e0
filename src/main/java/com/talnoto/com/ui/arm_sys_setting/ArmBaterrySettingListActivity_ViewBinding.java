/*
 * Attaches click listeners for the four battery-event rows of ArmBaterrySettingListActivity and
 * removes them in unbind. No view fields are injected into the activity; each row is found by id
 * under the root, wrapped in a DebouncingOnClickListener that calls the matching handler, and kept
 * in a private field only so unbind can clear its listener.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmBaterrySettingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmBaterrySettingListActivity target;

  private View view7f0a00c5;

  private View view7f0a00c6;

  private View view7f0a00c7;

  private View view7f0a00c9;

  @UiThread
  public ArmBaterrySettingListActivity_ViewBinding(ArmBaterrySettingListActivity target) {
    // The decor view root makes the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmBaterrySettingListActivity_ViewBinding(final ArmBaterrySettingListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with a message naming the handler method, so each
    // of the four rows must exist in the layout.
    view = Utils.findRequiredView(source, R.id.arm_system_power_off_sms, "method 'onPowerOffClick'");
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_power_on_sms, "method 'onPowerOnClick'");
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_power_low_sms, "method 'onPowerLowClick'");
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPowerLowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_sensors_power_low_sms, "method 'onSensorsPowerLowClick'");
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSensorsPowerLowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works only once: target is cleared first, so a second call throws. With no
    // activity fields to null, only the four listeners are removed before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;

    super.unbind();
  }
}
