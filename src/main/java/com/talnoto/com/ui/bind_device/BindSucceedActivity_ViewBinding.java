/*
 * Connects the four buttons in BindSucceedActivity's layout to its APN, Wi-Fi, QR-code and confirm
 * handlers through debounced click listeners, keeping each button in a field. unbind() removes
 * those listeners, drops the references and then calls the base unbind; a second call throws. No
 * activity fields are assigned here, so there are no target fields to clear.
 */
package com.talnoto.com.ui.bind_device;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class BindSucceedActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind() checks it and then clears it.
   */
  private BindSucceedActivity target;

  private View view2131296353;

  private View view2131296355;

  private View view2131296357;

  private View view2131296350;

  @UiThread
  public BindSucceedActivity_ViewBinding(BindSucceedActivity target) {
    // The decor view is the search root, so setContentView must already have run. In
    // BindSucceedActivity, ButterKnife.bind comes after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSucceedActivity_ViewBinding(final BindSucceedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws, and the message names the handler method it was meant for.
    view = Utils.findRequiredView(source, R.id.activity_bind_succeed_textView2, "method 'onAPNClick'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAPNClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bind_succeed_textView4, "method 'onWifiClick'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bind_succeed_textView6, "method 'onAuthorizedClick'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorizedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bind_succeed_confirm, "method 'onConfirmClick'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is nulled, any later unbind() call stops at the check above.
    target = null;

    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;

    super.unbind();
  }
}
