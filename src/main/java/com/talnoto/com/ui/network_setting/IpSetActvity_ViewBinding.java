/*
 * Connects IpSetActvity to its layout. It finds the IP and port fields in the given view and
 * routes confirm-button clicks to onConfirmClick. unbind clears the fields, detaches the listener
 * and then runs the base unbind.
 */
package com.talnoto.com.ui.network_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class IpSetActvity_ViewBinding extends BaseActivity_ViewBinding {
  private IpSetActvity target;

  private View view2131296841;

  @UiThread
  public IpSetActvity_ViewBinding(IpSetActvity target) {
    // The lookup searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpSetActvity_ViewBinding(final IpSetActvity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIpEdit = Utils.findRequiredViewAsType(source, R.id.edit_set_ip, "field 'mIpEdit'", EditText.class);
    target.mPortEdit = Utils.findRequiredViewAsType(source, R.id.edit_set_port, "field 'mPortEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ip_confirm, "method 'onConfirmClick'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    IpSetActvity target = this.target;
    // A repeated unbind throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIpEdit = null;
    target.mPortEdit = null;

    // Removing the listener frees the activity reference it holds.
    view2131296841.setOnClickListener(null);
    view2131296841 = null;

    super.unbind();
  }
}
