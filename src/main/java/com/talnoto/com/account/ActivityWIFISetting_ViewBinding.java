/*
 * Binds an ActivityWIFISetting to its inflated layout. The constructor looks up each required view
 * by resource id, stores it in the activity's fields, and attaches ButterKnife debouncing click
 * listeners that forward to the activity's click methods. unbind reverses this: it nulls the
 * fields, detaches the listeners and then defers to the base binding. It can run only once per
 * binding.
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

public class ActivityWIFISetting_ViewBinding extends BaseActivity_ViewBinding {
	private ActivityWIFISetting target;

	/**
	 * These views are kept only so unbind can detach their click listeners; the back view has no
	 * matching activity field.
	 */
	private View viewWifiShowPassword;
	private View viewWifiConfire;
	private View viewWifiBack;

	@UiThread
	public ActivityWIFISetting_ViewBinding(ActivityWIFISetting target) {
		// Binds against the window's decor view, so the activity's layout must already be set
		// before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityWIFISetting_ViewBinding(final ActivityWIFISetting target, View source) {
		// The base binding runs first, so its fields are assigned before this subclass's.
		super(target, source);

		this.target = target;

		target.mWifiText = Utils.findRequiredViewAsType(source, R.id.wifi_text, "field 'mWifiText'", TextView.class);
		target.mWifiTipText = Utils.findRequiredViewAsType(source, R.id.text_wifi_tip, "field 'mWifiTipText'", TextView.class);
		target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifiPassword'", EditText.class);
		// The description string names the field and method in the error raised when the view is
		// absent. The view is then cast separately, so one lookup serves both the field and the
		// listener.
		viewWifiShowPassword = Utils.findRequiredView(source, R.id.wifi_show_password, "field 'showPassword' and method 'onShowPasswordClick'");
		target.showPassword = Utils.castView(viewWifiShowPassword, R.id.wifi_show_password, "field 'showPassword'", ImageView.class);
		viewWifiShowPassword.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onShowPasswordClick();
			}
		});
		target.text = Utils.findRequiredViewAsType(source, R.id.activity_wifi_text, "field 'text'", TextView.class);
		viewWifiConfire = Utils.findRequiredView(source, R.id.wifi_confire, "field 'mConfireBtn' and method 'onNextClick'");
		target.mConfireBtn = Utils.castView(viewWifiConfire, R.id.wifi_confire, "field 'mConfireBtn'", Button.class);
		viewWifiConfire.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onNextClick();
			}
		});
		viewWifiBack = Utils.findRequiredView(source, R.id.wifi_back, "method 'onBackClick'");
		viewWifiBack.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onBackClick();
			}
		});
	}

	@Override
	public void unbind() {
		ActivityWIFISetting target = this.target;
		// Clearing target first makes a second call fail here instead of touching released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWifiText = null;
		target.mWifiTipText = null;
		target.wifiPassword = null;
		target.showPassword = null;
		target.text = null;
		target.mConfireBtn = null;

		viewWifiShowPassword.setOnClickListener(null);
		viewWifiShowPassword = null;
		viewWifiConfire.setOnClickListener(null);
		viewWifiConfire = null;
		viewWifiBack.setOnClickListener(null);
		viewWifiBack = null;

		super.unbind();
	}
}
