/*
 * Binds BindingIMEIActivity's IMEI input field and routes taps on its next button to onNextClick
 * through a debounced listener. unbind() clears the activity's field, detaches the listener and
 * then runs the base unbind; calling it twice throws.
 */
package com.talnoto.com.ui.bind_device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class BindingIMEIActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindingIMEIActivity target;

  private View view2131296801;

  @UiThread
  public BindingIMEIActivity_ViewBinding(BindingIMEIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingIMEIActivity_ViewBinding(final BindingIMEIActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText.
    target.mIMEIEdit = Utils.findRequiredViewAsType(source, R.id.imeibinding_edit_ed, "field 'mIMEIEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imeibinding_next_imeibt, "method 'onNextClick'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the activity's field can still be cleared after this.target has been
    // nulled.
    BindingIMEIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIMEIEdit = null;

    view2131296801.setOnClickListener(null);
    view2131296801 = null;

    super.unbind();
  }
}
