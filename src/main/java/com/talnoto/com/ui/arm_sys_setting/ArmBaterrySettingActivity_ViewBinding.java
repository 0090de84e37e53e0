/*
 * Connects ArmBaterrySettingActivity's view fields and click methods to views found under a root
 * view, and undoes that in unbind. The constructor looks up each view by id, stores it on the
 * target, and wraps each of the four clickable rows in a DebouncingOnClickListener that forwards
 * to the matching on…Click method. Those rows are also kept in private fields so unbind can remove
 * their listeners and release every reference.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmBaterrySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmBaterrySettingActivity target;

  /**
   * The view7f0a… fields exist only so unbind can reach the clickable rows and clear their
   * listeners.
   */
  private View view7f0a013c;

  private View view7f0a00fc;

  private View view7f0a0134;

  private View view7f0a0138;

  @UiThread
  public ArmBaterrySettingActivity_ViewBinding(ArmBaterrySettingActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmBaterrySettingActivity_ViewBinding(final ArmBaterrySettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under the root, and its message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.layout_sms, "field 'mSmsLayout' and method 'onSmsClick'");
    target.mSmsLayout = view;
    view7f0a013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsClick();
      }
    });
    target.mSmsImage = Utils.findRequiredViewAsType(source, R.id.img_sms, "field 'mSmsImage'", ImageView.class);
    target.mVoiceImage = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'mVoiceImage'", ImageView.class);
    target.mCallImage = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'mCallImage'", ImageView.class);
    target.mSirenImage = Utils.findRequiredViewAsType(source, R.id.img_siren, "field 'mSirenImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_call, "field 'mCallLayout' and method 'onCallClick'");
    target.mCallLayout = view;
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_siren, "field 'mSirenLayout' and method 'onSirenClick'");
    target.mSirenLayout = view;
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSirenClick();
      }
    });
    // layout_voice has a click method but no field on the activity, so only its listener is kept
    // here.
    view = Utils.findRequiredView(source, R.id.layout_voice, "method 'onVoiceClick'");
    view7f0a0134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArmBaterrySettingActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws. Then every
    // activity field and row listener is released before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmsLayout = null;
    target.mSmsImage = null;
    target.mVoiceImage = null;
    target.mCallImage = null;
    target.mSirenImage = null;
    target.mCallLayout = null;
    target.mSirenLayout = null;

    view7f0a013c.setOnClickListener(null);
    view7f0a013c = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;

    super.unbind();
  }
}
