/*
 * Assigns BindingSimActivity's name and number EditText fields from its layout. The save button is
 * wired by the activity itself in init(), so no listener is kept here. unbind() nulls both fields
 * and then calls the base unbind; a second call throws.
 */
package com.talnoto.com.ui.bind_device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class BindingSimActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindingSimActivity target;

  @UiThread
  public BindingSimActivity_ViewBinding(BindingSimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingSimActivity_ViewBinding(BindingSimActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or the view found is not an EditText.
    target.nameNum = Utils.findRequiredViewAsType(source, R.id.name_binding_telphone_num, "field 'nameNum'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.sim_binding_telphone_num, "field 'phoneNum'", EditText.class);
  }

  @Override
  public void unbind() {
    BindingSimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameNum = null;
    target.phoneNum = null;

    super.unbind();
  }
}
