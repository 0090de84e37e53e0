/*
 * Connects ApnSetActivity to its layout. It finds the three edit fields and the confirm button in
 * the given view, stores the fields on the activity and routes button clicks to onConfirmClick;
 * unbind reverses these steps.
 */
package com.talnoto.com.ui.network_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ApnSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApnSetActivity target;

  private View view2131296563;

  @UiThread
  public ApnSetActivity_ViewBinding(ApnSetActivity target) {
    // With no source view given, lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApnSetActivity_ViewBinding(final ApnSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mApnEdit = Utils.findRequiredViewAsType(source, R.id.edit_set_apn, "field 'mApnEdit'", EditText.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_set_username, "field 'mUsernameEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_set_password, "field 'mPasswordEdit'", EditText.class);
    // The button is kept in a field only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApnSetActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApnEdit = null;
    target.mUsernameEdit = null;
    target.mPasswordEdit = null;

    // Clearing the listener drops the reference to the activity that the anonymous listener holds.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    super.unbind();
  }
}
