/*
 * Binds the title TextView of EditOutletTime by its view id and fails if the view is missing, then
 * clears the field again on unbind. The one-argument constructor searches from the activity
 * window's decor view, and the base class binds the parent's fields.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class EditOutletTime_ViewBinding extends BaseActivity_ViewBinding {
  private EditOutletTime target;

  @UiThread
  public EditOutletTime_ViewBinding(EditOutletTime target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOutletTime_ViewBinding(EditOutletTime target, View source) {
    super(target, source);

    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.edit_time_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    EditOutletTime target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    super.unbind();
  }
}
