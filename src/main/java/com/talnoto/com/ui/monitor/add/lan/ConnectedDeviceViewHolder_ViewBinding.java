/*
 * Binds and releases ConnectedDeviceViewHolder's single text view, looking it up inside the given
 * row view.
 */
package com.talnoto.com.ui.monitor.add.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class ConnectedDeviceViewHolder_ViewBinding implements Unbinder {
  private ConnectedDeviceViewHolder target;

  @UiThread
  public ConnectedDeviceViewHolder_ViewBinding(ConnectedDeviceViewHolder target, View source) {
    this.target = target;

    target.mIdText = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mIdText'", TextView.class);
  }

  /**
   * CallSuper means any subclass override must still call this method so the field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConnectedDeviceViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdText = null;
  }
}
