/*
 * Wires BaterryPowerOff to its layout by writing the four icon fields and attaching a click
 * listener to each of six views, then undoes all of it in unbind. Each listener forwards its click
 * to the matching handler method on the activity. The one-argument constructor uses the activity's
 * decor view as the lookup root. Each listened-to view is kept in its own field, so unbind can
 * remove the listener and drop the reference.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class BaterryPowerOff_ViewBinding extends BaseActivity_ViewBinding {
  private BaterryPowerOff target;

  /**
   * This field and the five like it hold the views that got listeners, so unbind can detach them.
   */
  private View view2131296489;

  private View view2131296495;

  private View view2131296497;

  private View view2131296498;

  private View view2131296490;

  private View view2131296496;

  @UiThread
  public BaterryPowerOff_ViewBinding(BaterryPowerOff target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaterryPowerOff_ViewBinding(final BaterryPowerOff target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted string names the field in that error.
    target.smsimg = Utils.findRequiredViewAsType(source, R.id.baterry_power_off_img1, "field 'smsimg'", ImageView.class);
    target.voiceimg = Utils.findRequiredViewAsType(source, R.id.baterry_power_off_img2, "field 'voiceimg'", ImageView.class);
    target.callimg = Utils.findRequiredViewAsType(source, R.id.baterry_power_off_img3, "field 'callimg'", ImageView.class);
    target.sirenimg = Utils.findRequiredViewAsType(source, R.id.baterry_power_off_img4, "field 'sirenimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.baterry_power_off_back, "method 'onBackClick'");
    view2131296489 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards to the handler on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baterry_power_off_save, "method 'onSaveClick'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baterry_power_off_sms, "method 'onSmsClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baterry_power_off_voice, "method 'onVoiceClick'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baterry_power_off_call, "method 'onCallClick'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.baterry_power_off_siren, "method 'onSirenClick'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSirenClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaterryPowerOff target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsimg = null;
    target.voiceimg = null;
    target.callimg = null;
    target.sirenimg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
