/*
 * Connects SystemSetActivity's five menu views to its click handlers and disconnects them again.
 * Each view is found by id under the root view, kept in its own field, and given a debouncing
 * listener that forwards to one activity method. unbind clears all five listeners and fields, then
 * calls the base binding's unbind. Unlike the password screen's binding, it stores no views on the
 * activity.
 */
package com.talnoto.com.ui.system_set;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class SystemSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SystemSetActivity target;

  private View view7f090400;

  private View view7f0903ff;

  private View view7f090402;

  private View view7f0903fe;

  private View view7f090401;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // With no root given, the window's decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.system_set_message_remind, "method 'onMessageRemindClick'");
    view7f090400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMessageRemindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_set_change_psw, "method 'onChangePasswordClick'");
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_set_suggest, "method 'onSuggestClick'");
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSuggestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_set_about, "method 'onAboutClick'");
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAboutClick();
      }
    });
    // The sign-out view calls onSignUpClick, which opens the confirm dialog rather than signing
    // out at once.
    view = Utils.findRequiredView(source, R.id.system_set_sign_out, "method 'onSignUpClick'");
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws. Clearing target only marks this binding as released, since no
    // activity fields need resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090400.setOnClickListener(null);
    view7f090400 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;

    super.unbind();
  }
}
