/*
 * Connects SecurityPasswordEditorActivity to its layout. The constructor looks up each required
 * view by id, casts the text and checkbox views to their types, and stores the row views in the
 * activity's fields. It also attaches debounced click listeners that call the matching activity
 * handler. The view fields keep every clicked view so that unbind can detach its listener. unbind
 * may run once; a second call throws because target has already been cleared.
 */
package com.talnoto.com.ui.security_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class SecurityPasswordEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SecurityPasswordEditorActivity target;

    private View view2131297180;
    private View view2131297182;
    private View view2131297184;
    private View view2131296695;
    private View view2131296696;
    private View view2131297186;

    @UiThread
    public SecurityPasswordEditorActivity_ViewBinding(SecurityPasswordEditorActivity target) {
        // This form binds against the window's decor view, so the content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityPasswordEditorActivity_ViewBinding(final SecurityPasswordEditorActivity target,
                                                      View source) {
        super(target, source);
        this.target = target;
        View view;

        // The description string names the field for the error raised when the id is missing from
        // the layout. The cast then checks that the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.security_password_adimin_password_tv, "field 'mAdminPasswordText'");
        target.mAdminPasswordText = Utils.castView(view, R.id.security_password_adimin_password_tv, "field 'mAdminPasswordText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.security_password_user_password_tv, "field 'mUserPasswordText'");
        target.mUserPasswordText = Utils.castView(view, R.id.security_password_user_password_tv, "field 'mUserPasswordText'", TextView.class);

        // The admin row is stored as a field and also wired to onAdminPasswordClick. The
        // debouncing listener suppresses rapid repeat clicks, so a quick double tap does not open
        // two dialogs.
        view = Utils.findRequiredView(source, R.id.security_password_adimin_password, "field 'mAdminPasswordView' and method 'onAdminPasswordClick'");
        target.mAdminPasswordView = view;
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdminPasswordClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.security_password_key_password, "field 'mKeyPasswordView' and method 'onKeyPasswordClick'");
        target.mKeyPasswordView = view;
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyPasswordClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.security_password_menu_password, "field 'mMenuasswordView' and method 'onMenuPasswordClick'");
        target.mMenuasswordView = view;
        view2131297184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuPasswordClick();
            }
        });

        // The checkboxes are only stored, and no handler is attached to them here.
        view = Utils.findRequiredView(source, R.id.security_password_key_password_checkbox, "field 'mKeyCheckBox'");
        target.mKeyCheckBox = Utils.castView(view, R.id.security_password_key_password_checkbox, "field 'mKeyCheckBox'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.security_password_menu_password_checkbox, "field 'mMenuCheckBox'");
        target.mMenuCheckBox = Utils.castView(view, R.id.security_password_menu_password_checkbox, "field 'mMenuCheckBox'", CheckBox.class);

        // The back button, the save button and the user password row are bound only for clicks, so
        // the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.edit_security_password_back, "method 'onBackClick'");
        view2131296695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.edit_security_password_save, "method 'onSaveClick'");
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.security_password_user_password, "method 'onPasswordClick'");
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        SecurityPasswordEditorActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call fail at the check above.
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.mAdminPasswordText = null;
        target.mUserPasswordText = null;
        target.mAdminPasswordView = null;
        target.mKeyPasswordView = null;
        target.mMenuasswordView = null;
        target.mKeyCheckBox = null;
        target.mMenuCheckBox = null;

        // Each stored view loses its listener. The anonymous listener objects hold the activity,
        // so this releases them from the views.
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;

        // The base class unbinding runs last, after this class has cleared its own bindings.
        super.unbind();
    }
}
