/*
 * Binds the security screen's name label and three password fields onto
 * MonitorSetSecurityActivity, and routes clicks on the name row to its onNameClick. The
 * constructor looks up each required view in the source view, and unbind releases them. unbind may
 * run only once, because a second call finds target already cleared and throws.
 */
package com.talnoto.com.ui.monitor.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorSetSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MonitorSetSecurityActivity target;

    @UiThread
    public MonitorSetSecurityActivity_ViewBinding(MonitorSetSecurityActivity target) {
        // With no source given, views are looked up in the window's decor view, so this
        // constructor works only after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonitorSetSecurityActivity_ViewBinding(MonitorSetSecurityActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type, so a layout change shows up at bind time.
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'mNameText'", TextView.class);
        target.mOldPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_device_old_password, "field 'mOldPasswordEdit'", EditText.class);
        target.mNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_device_new_password, "field 'mNewPasswordEdit'", EditText.class);
        target.mAgainPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_device_password_again, "field 'mAgainPasswordEdit'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.layout_name, "method 'onNameClick'");
        this.layoutNameView = view;
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap calls onNameClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClick();
            }
        });
    }

    private View layoutNameView;

    @Override
    public void unbind() {
        MonitorSetSecurityActivity target = this.target;
        // A null target means unbind already ran; throwing here stops the fields from being
        // cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNameText = null;
        target.mOldPasswordEdit = null;
        target.mNewPasswordEdit = null;
        target.mAgainPasswordEdit = null;

        // The listener is removed before the reference is dropped, so the row no longer holds the
        // activity through the anonymous listener.
        layoutNameView.setOnClickListener(null);
        layoutNameView = null;

        super.unbind();
    }
}
