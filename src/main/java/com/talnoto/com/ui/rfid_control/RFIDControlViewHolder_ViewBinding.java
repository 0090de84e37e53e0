/*
 * Sets RFIDControlViewHolder's mNameText from the text_name view of the given source and clears it
 * again in unbind; binding fails if that view is missing or is not a TextView.
 */
package com.talnoto.com.ui.rfid_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class RFIDControlViewHolder_ViewBinding implements Unbinder {
  private RFIDControlViewHolder target;

  @UiThread
  public RFIDControlViewHolder_ViewBinding(RFIDControlViewHolder target, View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RFIDControlViewHolder target = this.target;
    // unbind works once: target is cleared first, so a second call throws rather than nulling the
    // holder's field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
  }
}
