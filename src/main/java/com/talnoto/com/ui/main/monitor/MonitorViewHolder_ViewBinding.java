/*
 * Fills MonitorViewHolder's name text and three icon fields with views found by ID in the row
 * view. Each lookup fails if the view is missing or has another type. unbind nulls the fields and
 * can run only once.
 */
package com.talnoto.com.ui.main.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class MonitorViewHolder_ViewBinding implements Unbinder {
  private MonitorViewHolder target;

  @UiThread
  public MonitorViewHolder_ViewBinding(MonitorViewHolder target, View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_monitor_name, "field 'mNameText'", TextView.class);
    target.mPlaybackImg = Utils.findRequiredViewAsType(source, R.id.img_playback, "field 'mPlaybackImg'", ImageView.class);
    target.mSetImg = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'mSetImg'", ImageView.class);
    target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mDeleteImg'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version so the fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MonitorViewHolder target = this.target;
    // A second call throws, because the first has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mPlaybackImg = null;
    target.mSetImg = null;
    target.mDeleteImg = null;
  }
}
