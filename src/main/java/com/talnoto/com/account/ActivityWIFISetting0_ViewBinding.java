/*
 * Binds the views and click handlers of ActivityWIFISetting0 by id and releases them again in
 * unbind. The constructor fills the activity's view fields and wires the show-password and confirm
 * views to onClickShowPwd and onConfirmClick. It keeps those two views so that unbind can detach
 * their listeners.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ActivityWIFISetting0_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityWIFISetting0 target;

  /**
   * Kept only so that unbind can remove the show-password listener; the field below does the same
   * for the confirm button.
   */
  private View view2131297491;

  private View view2131297482;

  @UiThread
  public ActivityWIFISetting0_ViewBinding(ActivityWIFISetting0 target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWIFISetting0_ViewBinding(final ActivityWIFISetting0 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain every bound view.
    target.wifitext = Utils.findRequiredViewAsType(source, R.id.ap_wifi_text, "field 'wifitext'", TextView.class);
    target.wifiTipText = Utils.findRequiredViewAsType(source, R.id.text_wifi_tip, "field 'wifiTipText'", TextView.class);
    target.wifipassword = Utils.findRequiredViewAsType(source, R.id.wifi_password_ap, "field 'wifipassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wifi_show_password_ap, "field 'showpassword' and method 'onClickShowPwd'");
    target.showpassword = Utils.castView(view, R.id.wifi_show_password_ap, "field 'showpassword'", ImageView.class);
    view2131297491 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_confire_ap, "field 'confire' and method 'onConfirmClick'");
    target.confire = Utils.castView(view, R.id.wifi_confire_ap, "field 'confire'", Button.class);
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityWIFISetting0 target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifitext = null;
    target.wifiTipText = null;
    target.wifipassword = null;
    target.showpassword = null;
    target.confire = null;

    // The listeners are removed so these views no longer call into the activity.
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;

    super.unbind();
  }
}
