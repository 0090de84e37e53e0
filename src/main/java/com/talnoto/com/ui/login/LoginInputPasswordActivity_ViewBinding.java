/*
 * Binds the password field and attaches debounced click listeners that call onForgetPasswordClick
 * and onLoginClick on the activity. Both clickable views are kept in fields so unbind can detach
 * their listeners before clearing the field and calling the base unbind.
 */
package com.talnoto.com.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class LoginInputPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginInputPasswordActivity target;

    private View view2131296736;
    private View view2131296914;

    @UiThread
    public LoginInputPasswordActivity_ViewBinding(LoginInputPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginInputPasswordActivity_ViewBinding(final LoginInputPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.input_psd_edittext, "field 'mPasswordEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forget_password, "method 'onForgetPasswordClick'");
        view2131296736 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgetPasswordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_input_password, "method 'onLoginClick'");
        view2131296914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginInputPasswordActivity target = this.target;
        // target is nulled right after this check, so any second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordEdit = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity through the anonymous listeners.
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131296914.setOnClickListener(null);
        view2131296914 = null;

        super.unbind();
    }
}
