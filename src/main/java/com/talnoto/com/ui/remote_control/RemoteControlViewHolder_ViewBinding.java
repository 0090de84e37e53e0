/*
 * Binds the remote-control row holder's name and icon views from a given root and clears them
 * again on unbind. A missing id or a wrong view type fails at lookup, and unbinding twice throws.
 */
package com.talnoto.com.ui.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class RemoteControlViewHolder_ViewBinding implements Unbinder {
  private RemoteControlViewHolder target;

  @UiThread
  public RemoteControlViewHolder_ViewBinding(RemoteControlViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name_remore_control, "field 'mName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_remore_control, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteControlViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
