/*
 * Looks up the four child views of a history row and assigns them to a LogViewHolder's fields,
 * then clears them on unbind. Each lookup throws if the id is missing from the row or its view has
 * the wrong type.
 */
package com.talnoto.com.ui.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class LogViewHolder_ViewBinding implements Unbinder {
  private LogViewHolder target;

  @UiThread
  public LogViewHolder_ViewBinding(LogViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_history, "field 'mIcon'", ImageView.class);
    target.mLitleText = Utils.findRequiredViewAsType(source, R.id.litle_history, "field 'mLitleText'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_history, "field 'mTimeText'", TextView.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.msg_history, "field 'mMessageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mIcon = null;
    target.mLitleText = null;
    target.mTimeText = null;
    target.mMessageText = null;
  }
}
