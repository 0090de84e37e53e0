/*
 * Binds ChangeProfilePasswordActivity's three password EditText fields and two click handlers to
 * views found under a root view, and releases them again. The constructor stores the text fields
 * on the activity and wires the forget-password and confirm views to activity methods. unbind,
 * called once, undoes this before the base binding's unbind.
 */
package com.talnoto.com.ui.system_set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ChangeProfilePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeProfilePasswordActivity target;

  private View view7f090044;

  private View view7f090043;

  @UiThread
  public ChangeProfilePasswordActivity_ViewBinding(ChangeProfilePasswordActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeProfilePasswordActivity_ViewBinding(final ChangeProfilePasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the id is absent or the view has
    // the wrong type.
    target.oldPsw = Utils.findRequiredViewAsType(source, R.id.account_manage_old_psw, "field 'oldPsw'", EditText.class);
    target.newPsw1 = Utils.findRequiredViewAsType(source, R.id.account_manage_new_psw1, "field 'newPsw1'", EditText.class);
    target.newPsw2 = Utils.findRequiredViewAsType(source, R.id.account_manage_new_psw2, "field 'newPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_manage_get_psw, "method 'onForgetPasswordClick'");
    view7f090044 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onForgetPasswordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onForgetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_manage_finish, "method 'onComfirmClick'");
    view7f090043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onComfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeProfilePasswordActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPsw = null;
    target.newPsw1 = null;
    target.newPsw2 = null;

    view7f090044.setOnClickListener(null);
    view7f090044 = null;
    view7f090043.setOnClickListener(null);
    view7f090043 = null;

    super.unbind();
  }
}
