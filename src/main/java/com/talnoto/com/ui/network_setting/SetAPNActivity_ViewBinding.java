/*
 * Connects SetAPNActivity's three text fields and its confirm and cancel handlers to the views of
 * its layout, then undoes those connections on unbind. The constructor looks up each required view
 * by id under the source view and assigns the text fields straight onto the target. The confirm
 * and cancel views are kept in fields only so that unbind can remove their listeners later. unbind
 * may run once per binding: it nulls the target's fields, detaches both listeners and then lets
 * the base class clear its own bindings.
 */
package com.talnoto.com.ui.network_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class SetAPNActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetAPNActivity target;

  private View view7f0802ef;

  private View view7f080276;

  @UiThread
  public SetAPNActivity_ViewBinding(SetAPNActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAPNActivity_ViewBinding(final SetAPNActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.apnEt = Utils.findRequiredViewAsType(source, R.id.set_apn_when_add_new_apn_et, "field 'apnEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.set_apn_when_add_new_name_et, "field 'nameEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.set_apn_when_add_new_psw_et, "field 'pswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_apn_when_add_new_confirm, "method 'onConfirmClick'");
    view7f0802ef = view;
    // Clicks reach the activity only through doClick, and ButterKnife's debouncing listener drops
    // a second click that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view7f080276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetAPNActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws here instead of
    // calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apnEt = null;
    target.nameEt = null;
    target.pswEt = null;

    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f080276.setOnClickListener(null);
    view7f080276 = null;

    // The base unbind runs last, after this class has released the views it added on top of the
    // base bindings.
    super.unbind();
  }
}
