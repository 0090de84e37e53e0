/*
 * Fills SensorControlViewHolder's name and icon fields from an inflated row and clears them again
 * in unbind. No click listeners are attached here, so unbind only has the two fields to null.
 */
package com.talnoto.com.ui.sensors_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class SensorControlViewHolder_ViewBinding implements Unbinder {
  private SensorControlViewHolder target;

  @UiThread
  public SensorControlViewHolder_ViewBinding(SensorControlViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type at that
    // id.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_remore_control, "field 'mName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_remore_control, "field 'mIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SensorControlViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
