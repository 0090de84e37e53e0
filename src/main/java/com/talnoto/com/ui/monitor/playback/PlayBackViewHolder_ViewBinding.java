/*
 * Binds PlayBackViewHolder's icon and three text views to views inside the row and clears them on
 * unbind. Each lookup needs the id to exist with the expected type, or construction throws with
 * the field name in the message. unbind nulls the target first, so a second call throws instead of
 * clearing again.
 */
package com.talnoto.com.ui.monitor.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class PlayBackViewHolder_ViewBinding implements Unbinder {
  private PlayBackViewHolder target;

  @UiThread
  public PlayBackViewHolder_ViewBinding(PlayBackViewHolder target, View source) {
    this.target = target;

    // The lookup root is the row view passed in, not the activity window.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'mIcon'", ImageView.class);
    target.mModeText = Utils.findRequiredViewAsType(source, R.id.text_record_mode, "field 'mModeText'", TextView.class);
    target.mTimeLenText = Utils.findRequiredViewAsType(source, R.id.text_time_len, "field 'mTimeLenText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.text_record_date, "field 'mDateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mModeText = null;
    target.mTimeLenText = null;
    target.mDateText = null;
  }
}
