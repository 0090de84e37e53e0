/*
 * Connects NetWorkActivity to its layout. The APN and contact ID rows are stored as fields and
 * given click listeners, while the server IP row only gets a listener; each listener calls the
 * matching activity method. unbind clears the two fields and all three listeners before the base
 * unbind.
 */
package com.talnoto.com.ui.network_setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class NetWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetWorkActivity target;

  private View view2131296950;

  private View view2131296953;

  private View view2131296958;

  @UiThread
  public NetWorkActivity_ViewBinding(NetWorkActivity target) {
    // Lookups run in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkActivity_ViewBinding(final NetWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The APN and contact ID rows are stored on the activity because onPostCreate changes their
    // visibility.
    view = Utils.findRequiredView(source, R.id.network_apn_set, "field 'mApnSet' and method 'onApnsettingClick'");
    target.mApnSet = view;
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApnsettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.network_contact_ID, "field 'mContactId' and method 'onContactIDClick'");
    target.mContactId = view;
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactIDClick();
      }
    });
    // The IP row needs no field, only its click handler.
    view = Utils.findRequiredView(source, R.id.network_service_IP, "method 'onIpSetClick'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIpSetClick();
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApnSet = null;
    target.mContactId = null;

    // Each listener is removed so the rows no longer hold the activity.
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;

    super.unbind();
  }
}
