/*
 * Connects AotuArmViewHolder's three TextView fields to the views in one row. The constructor
 * fills the fields from the row's view, and unbind nulls them again.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class AotuArmViewHolder_ViewBinding implements Unbinder {
  private AotuArmViewHolder target;

  @UiThread
  public AotuArmViewHolder_ViewBinding(AotuArmViewHolder target, View source) {
    this.target = target;

    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTimeText'", TextView.class);
    target.mWeekText = Utils.findRequiredViewAsType(source, R.id.text_week, "field 'mWeekText'", TextView.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTypeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AotuArmViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeText = null;
    target.mWeekText = null;
    target.mTypeText = null;
  }
}
