/*
 * Finds a list row's name and on/off text views by id and assigns them to the view holder. unbind
 * later clears those fields. There are no click listeners here, so unbind only nulls the fields
 * and never detaches anything.
 */
package com.talnoto.com.ui.outlet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class OutletViewHolder_ViewBinding implements Unbinder {
  private OutletViewHolder target;

  @UiThread
  public OutletViewHolder_ViewBinding(OutletViewHolder target, View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
    target.mOnOffText = Utils.findRequiredViewAsType(source, R.id.text_on_off, "field 'mOnOffText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutletViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mOnOffText = null;
  }
}
