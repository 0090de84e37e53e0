/*
 * Finds the result text view under the given root and assigns it to the activity's field; unbind
 * clears that field and then the base bindings. The one-argument constructor uses the window's
 * decor view as the root, so it needs the layout already set.
 */
package com.talnoto.com.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPasswordRegisterText = Utils.findRequiredViewAsType(source, R.id.password_register_text, "field 'mPasswordRegisterText'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // target is nulled on the first unbind, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordRegisterText = null;

        super.unbind();
    }
}
