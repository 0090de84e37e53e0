/*
 * Connects the activity's views to its fields and click methods. The constructor finds the phone
 * field and three clickable views in the given root view. It attaches debouncing listeners that
 * forward each click to the matching activity method, and unbind detaches them again. Lookups use
 * the required-view helpers, so a layout that lacks any of these IDs fails when the binding is
 * built.
 */
package com.talnoto.com.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class LoginInputPhoneNoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginInputPhoneNoActivity target;

  private View serviceChanggedView;
  private View clearNumberView;
  private View nextView;

  @UiThread
  public LoginInputPhoneNoActivity_ViewBinding(LoginInputPhoneNoActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInputPhoneNoActivity_ViewBinding(final LoginInputPhoneNoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPhoneNoEdit = Utils.findRequiredViewAsType(source, R.id.loading_input_telphone_num, "field 'mPhoneNoEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.service_changged, "method 'onServiceChanggedClick'");
    serviceChanggedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceChanggedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_clear_ib, "method 'onClearNumberClick'");
    clearNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_next_bt, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginInputPhoneNoActivity target = this.target;
    // A second unbind throws because target is cleared on the first call; listeners are removed
    // before their references are nulled, and the base class unbinds last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNoEdit = null;

    serviceChanggedView.setOnClickListener(null);
    serviceChanggedView = null;
    clearNumberView.setOnClickListener(null);
    clearNumberView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
