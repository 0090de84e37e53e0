/*
 * Fills an InputEditorDialog's title and edit fields from its root view and routes the positive
 * and negative buttons to onConfirmClick and onCancelClick; unbind clears the fields and the
 * listeners.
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

public class InputEditorDialog_ViewBinding implements Unbinder {
  private InputEditorDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public InputEditorDialog_ViewBinding(final InputEditorDialog target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.view_dialog_textview, "field 'mTitleText'", TextView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.view_dialog_editteext, "field 'mInputEdit'", EditText.class);
    // The buttons are kept only here, not as fields on the dialog, so that unbind can detach their
    // listeners.
    confirmView = Utils.findRequiredView(source, R.id.view_dialog_positive_button, "method 'onConfirmClick'");
    // The debouncing listener drops repeated taps until a reset posted to the view runs, so a fast
    // double tap cannot hand the same text to the listener twice.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.view_dialog_negative_button, "method 'onCancelClick'");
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
    InputEditorDialog target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mInputEdit = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
