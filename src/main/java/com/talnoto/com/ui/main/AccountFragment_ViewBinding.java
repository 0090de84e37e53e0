/*
 * Connects AccountFragment's annotated fields and click methods to the views of its layout, and
 * later disconnects them. The constructor finds each required view in the source view, assigns the
 * fragment field where there is one, stores the view in a private field and sets a
 * DebouncingOnClickListener that calls the fragment's handler. unbind clears the fragment's
 * fields, removes every listener and then calls the superclass; it can run only once per binding.
 */
package com.talnoto.com.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseFragment_ViewBinding;
import com.talnoto.com.util.CircleImageView;

public class AccountFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept until unbind. A null here means the bindings have already been cleared.
   */
  private AccountFragment target;

  /**
   * Views that were given a click listener, stored so unbind can remove it; there are twelve, one
   * for each handler.
   */
  private View view7f0b0218;

  private View view7f0b01e4;

  private View view7f0b01f6;

  private View view7f0b0208;

  private View view7f0b0214;

  private View view7f0b01ea;

  private View view7f0b0225;

  private View view7f0b01e1;

  private View view7f0b0220;

  private View view7f0b0212;

  private View view7f0b01fd;

  private View view7f0b020a;

  /**
   * Runs on the UI thread before any click can arrive. findRequiredView throws if an id is missing
   * from the layout, so every id used here must exist there; the description strings name the
   * field and method in that error.
   */
  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    // The base binding is set up first, so base-class views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.fragment_account_icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.fragment_account_name, "field 'name'", TextView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then passed to castView, which checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.fragment_account_wifi, "field 'wifi' and method 'onWifiClick'");
    target.wifi = Utils.castView(view, R.id.fragment_account_wifi, "field 'wifi'", Button.class);
    view7f0b01f6 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_network, "field 'network' and method 'onNetworkClick'");
    target.network = Utils.castView(view, R.id.fragment_account_network, "field 'network'", Button.class);
    view7f0b0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_security, "field 'security' and method 'onSecurityClick'");
    target.security = Utils.castView(view, R.id.fragment_account_security, "field 'security'", Button.class);
    view7f0b0214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_outlets, "field 'outlets' and method 'onOutletsClick'");
    target.outlets = Utils.castView(view, R.id.fragment_account_outlets, "field 'outlets'", Button.class);
    view7f0b020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutletsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_sensors, "field 'sensors' and method 'onSensoreClick'");
    target.sensors = Utils.castView(view, R.id.fragment_account_sensors, "field 'sensors'", Button.class);
    view7f0b0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSensoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_contacts, "field 'contacts' and method 'onContactsClick'");
    target.contacts = Utils.castView(view, R.id.fragment_account_contacts, "field 'contacts'", Button.class);
    view7f0b01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsClick();
      }
    });
    // mTalnoToStore is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.fragment_account_security_store, "field 'mTalnoToStore' and method 'onSecurityStoreClick'");
    target.mTalnoToStore = view;
    view7f0b0225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityStoreClick();
      }
    });
    // The last five views have handlers but no field, so each only gets a listener and is stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_account_basics, "method 'onBasicsClick'");
    view7f0b01e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_system_set, "method 'onSystemSetClick'");
    view7f0b0220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_arm_system_setting, "method 'onArmSystemSettingClick'");
    view7f0b01ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmSystemSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_manage_member, "method 'onManageMemberClick'");
    view7f0b01fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_account_set_system, "method 'onSettingSystemClick'");
    view7f0b0212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingSystemClick();
      }
    });
  }

  /**
   * Can be called once: a second call finds target null and throws IllegalStateException. The
   * fragment fields are cleared first, then the listeners are removed, and super.unbind runs last.
   */
  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.wifi = null;
    target.network = null;
    target.security = null;
    target.outlets = null;
    target.sensors = null;
    target.contacts = null;
    target.mTalnoToStore = null;

    // Removing each listener drops the view's reference back to the fragment, so a view that lives
    // on does not keep the fragment in memory.
    view7f0b01f6.setOnClickListener(null);
    view7f0b01f6 = null;
    view7f0b0208.setOnClickListener(null);
    view7f0b0208 = null;
    view7f0b0214.setOnClickListener(null);
    view7f0b0214 = null;
    view7f0b020a.setOnClickListener(null);
    view7f0b020a = null;
    view7f0b0218.setOnClickListener(null);
    view7f0b0218 = null;
    view7f0b01e4.setOnClickListener(null);
    view7f0b01e4 = null;
    view7f0b0225.setOnClickListener(null);
    view7f0b0225 = null;
    view7f0b01e1.setOnClickListener(null);
    view7f0b01e1 = null;
    view7f0b0220.setOnClickListener(null);
    view7f0b0220 = null;
    view7f0b01ea.setOnClickListener(null);
    view7f0b01ea = null;
    view7f0b01fd.setOnClickListener(null);
    view7f0b01fd = null;
    view7f0b0212.setOnClickListener(null);
    view7f0b0212 = null;

    super.unbind();
  }
}
