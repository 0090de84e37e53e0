/*
 * Connects a CustomDialog to its views: fills its title and button fields and routes taps on the
 * two buttons to clickConfirm and clickCancel; unbind undoes both.
 */
package com.talnoto.com.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target) {
    // Searches the window's decor view, so the content view must already be set, as
    // CustomDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
    // The view is found once and used both as the typed field and as the click source.
    confirmView = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'mComfirmBtn' and method 'clickConfirm'");
    target.mComfirmBtn = Utils.castView(confirmView, R.id.dialog_confirm, "field 'mComfirmBtn'", Button.class);
    // The debouncing listener lets one tap through and drops further taps until a reset posted to
    // the view runs, so a fast double tap calls clickConfirm once.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'mCancelBtn' and method 'clickCancel'");
    target.mCancelBtn = Utils.castView(cancelView, R.id.dialog_cancel, "field 'mCancelBtn'", Button.class);
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mComfirmBtn = null;
    target.mCancelBtn = null;

    // Listeners are removed as well as the references, so a later tap cannot call into the
    // released dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
