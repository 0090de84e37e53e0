/*
 * Connects an ArmSystemSetting activity's settings rows to its fields and click handlers, and
 * undoes that on unbind. The constructor looks up each view by id inside the source view. It
 * stores five LinearLayout rows and five plain views into the activity, and gives eight views a
 * ButterKnife debouncing click listener that calls the matching activity method. Each clickable
 * view is also kept in a private field so unbind can remove its listener. unbind works once per
 * binding: a second call finds target null and throws IllegalStateException.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmSystemSetting_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first thing in unbind, so null here means the bindings are
   * already gone.
   */
  private ArmSystemSetting target;

  /**
   * These references exist so unbind can detach the listeners. For the delay, auto-arm and time
   * views they are the only references kept, since the activity has no field for them.
   */
  private View smsRef;
  private View batteryRef;
  private View sirenRef;
  private View soundRef;
  private View screensaversRef;
  private View delayRef;
  private View autoArmRef;
  private View synTimeRef;

  @UiThread
  public ArmSystemSetting_ViewBinding(ArmSystemSetting target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmSystemSetting_ViewBinding(final ArmSystemSetting target, View source) {
    // The base binding runs first and binds whatever the base activity declares, before this class
    // touches its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.arm_system_SMS, "field 'SMS' and method 'onSmsClick'");
    // castView checks that the view really is a LinearLayout before it is stored in the activity's
    // field.
    target.SMS = Utils.castView(view, R.id.arm_system_SMS, "field 'SMS'", LinearLayout.class);
    smsRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_battery, "field 'battery' and method 'onBaterrySMSClick'");
    target.battery = Utils.castView(view, R.id.arm_system_battery, "field 'battery'", LinearLayout.class);
    batteryRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaterrySMSClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_siren, "field 'siren' and method 'onSirenSingClick'");
    target.siren = Utils.castView(view, R.id.arm_system_siren, "field 'siren'", LinearLayout.class);
    sirenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSirenSingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_sound, "field 'sound' and method 'onSoundClick'");
    target.sound = Utils.castView(view, R.id.arm_system_sound, "field 'sound'", LinearLayout.class);
    soundRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_screensavers, "field 'screensavers' and method 'onScreensaversClick'");
    target.screensavers = Utils.castView(view, R.id.arm_system_screensavers, "field 'screensavers'", LinearLayout.class);
    screensaversRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreensaversClick();
      }
    });
    // These five views are stored without a click listener, so unbind only nulls the fields and
    // has no listener to remove.
    target.v1 = Utils.findRequiredView(source, R.id.view1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.view2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.view3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.view4, "field 'v4'");
    target.v5 = Utils.findRequiredView(source, R.id.view5, "field 'v5'");
    // From here on, the views are bound for clicks only and are not written into any activity
    // field.
    view = Utils.findRequiredView(source, R.id.arm_system_delay, "method 'onDelayClick'");
    delayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_auto_arm, "method 'onAutoClick'");
    autoArmRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_system_time, "method 'onSynTimeClick'");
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
    ArmSystemSetting target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SMS = null;
    target.battery = null;
    target.siren = null;
    target.sound = null;
    target.screensavers = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.v5 = null;

    // Detaching each listener drops the anonymous class's hold on the activity before the
    // reference itself is cleared.
    smsRef.setOnClickListener(null);
    smsRef = null;
    batteryRef.setOnClickListener(null);
    batteryRef = null;
    sirenRef.setOnClickListener(null);
    sirenRef = null;
    soundRef.setOnClickListener(null);
    soundRef = null;
    screensaversRef.setOnClickListener(null);
    screensaversRef = null;
    delayRef.setOnClickListener(null);
    delayRef = null;
    autoArmRef.setOnClickListener(null);
    autoArmRef = null;
    synTimeRef.setOnClickListener(null);
    synTimeRef = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
