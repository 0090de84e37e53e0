/*
 * Connects SecuritySettingActivity to its layout. The password row is stored in mPassWordView, and
 * both that row and the factory reset row get debounced click listeners that call the activity's
 * handlers. Both clicked views are kept so that unbind can detach their listeners. unbind may run
 * once and throws on a second call.
 */
package com.talnoto.com.ui.security_setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class SecuritySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SecuritySettingActivity target;

    private View view2131296694;
    private View view2131297133;

    @UiThread
    public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
        // Binding against the decor view requires the content view to be set first, which onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target,
                                               View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names the field and the method for the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.edit_security_password, "field 'mPassWordView' and method 'onPasswordClick'");
        target.mPassWordView = view;
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordClick();
            }
        });

        // The factory reset row is bound only for clicks, so it needs no field in the activity.
        view = Utils.findRequiredView(source, R.id.restore_factory_settings, "method 'onFactoryResetClick'");
        view2131297133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFactoryResetClick();
            }
        });
    }

    @Override
    public void unbind() {
        SecuritySettingActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.mPassWordView = null;

        // Removing the listeners releases the anonymous listener objects, which hold a reference
        // to the activity.
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131297133.setOnClickListener(null);
        view2131297133 = null;

        super.unbind();
    }
}
