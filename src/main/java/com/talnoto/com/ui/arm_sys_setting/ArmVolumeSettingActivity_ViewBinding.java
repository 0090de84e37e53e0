/*
 * Binds ArmVolumeSettingActivity's checkbox, two value text views and five clickable rows or
 * buttons, and clears them again on unbind. The three display views are found and type-checked
 * with findRequiredViewAsType. Each of the five clickable views gets a debouncing listener that
 * calls the matching activity method, and is kept in a private field. unbind nulls the activity's
 * fields, removes every listener and then clears the base binding. A second unbind call throws
 * IllegalStateException.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmVolumeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmVolumeSettingActivity target;

  /**
   * Kept only so unbind can detach listeners; none of these views is stored in the activity.
   */
  private View backRef;
  private View saveRef;
  private View voiceRef;
  private View armSoundRef;
  private View keyToneRef;

  @UiThread
  public ArmVolumeSettingActivity_ViewBinding(ArmVolumeSettingActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmVolumeSettingActivity_ViewBinding(final ArmVolumeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing or is not a CheckBox, so a layout change is caught at bind
    // time rather than on first use.
    target.mKeytoneCheckBox = Utils.findRequiredViewAsType(source, R.id.key_tone_checkbox, "field 'mKeytoneCheckBox'", CheckBox.class);
    target.mVoiceText = Utils.findRequiredViewAsType(source, R.id.hint_sound_linearlaout_tv, "field 'mVoiceText'", TextView.class);
    target.mAlarmSoundText = Utils.findRequiredViewAsType(source, R.id.arm_sound_linearlaout_tv, "field 'mAlarmSoundText'", TextView.class);
    // The back and save controls are bound for clicks only. The activity has no field for them.
    view = Utils.findRequiredView(source, R.id.sound_back, "method 'onBackClick'");
    backRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_save, "method 'onSaveClick'");
    saveRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hint_sound_linearlaout, "method 'onVoiceClick'");
    voiceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.arm_sound_linearlaout, "method 'onArmSoundClick'");
    armSoundRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmSoundClick();
      }
    });
    // The whole key-tone row is clickable. Its handler flips the checkbox bound above.
    view = Utils.findRequiredView(source, R.id.key_tone_linearlaout, "method 'onKeyToneClick'");
    keyToneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyToneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArmVolumeSettingActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeytoneCheckBox = null;
    target.mVoiceText = null;
    target.mAlarmSoundText = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    backRef.setOnClickListener(null);
    backRef = null;
    saveRef.setOnClickListener(null);
    saveRef = null;
    voiceRef.setOnClickListener(null);
    voiceRef = null;
    armSoundRef.setOnClickListener(null);
    armSoundRef = null;
    keyToneRef.setOnClickListener(null);
    keyToneRef = null;

    // The base binding is released last.
    super.unbind();
  }
}
