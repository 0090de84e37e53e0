/*
 * Fills the title, edit and limits fields of an InputLimitsEditorDialog from its root view and
 * sends taps on the confirm and cancel buttons to onConfirmClick and onCancelClick; unbind
 * reverses this.
 */
package com.talnoto.com.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class InputLimitsEditorDialog_ViewBinding implements Unbinder {
  private InputLimitsEditorDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public InputLimitsEditorDialog_ViewBinding(final InputLimitsEditorDialog target, View source) {
    this.target = target;

    // An absent id or a wrong view type throws here, naming the field, so a layout that lacks any
    // of the three views fails when the dialog is constructed.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.limits_edit, "field 'mInputEdit'", EditText.class);
    target.mLimitsText = Utils.findRequiredViewAsType(source, R.id.limits_text, "field 'mLimitsText'", TextView.class);
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    // Taps are debounced, so a double tap on confirm reaches the listener once.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLimitsEditorDialog target = this.target;
    // A second unbind throws; after the first, the dialog's fields are null and its buttons no
    // longer respond.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mInputEdit = null;
    target.mLimitsText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
