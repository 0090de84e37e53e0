/*
 * Connects the QR code activity's views to its fields and click handlers using Butter Knife, and
 * later undoes those connections. Five views are only looked up and stored on the activity. One
 * button is both a field and a click target. Two views get click handlers but no field. Each click
 * goes through a debouncing listener, and unbind clears fields and listeners once.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ActivityQrCode_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityQrCode target;

    private View adminView;
    private View backView;
    private View shareView;

    @UiThread
    public ActivityQrCode_ViewBinding(ActivityQrCode target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityQrCode_ViewBinding(final ActivityQrCode target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one call; these views get no
        // listener, so no copy is kept here.
        target.qr = Utils.findRequiredViewAsType(source, R.id.qrcode_image, "field 'qr'", ImageView.class);
        target.imeiDesc = Utils.findRequiredViewAsType(source, R.id.qr_code_imei_desc, "field 'imeiDesc'", TextView.class);
        target.no_admin_text = Utils.findRequiredViewAsType(source, R.id.not_admin_text, "field 'no_admin_text'", TextView.class);
        target.qr_code_text1 = Utils.findRequiredViewAsType(source, R.id.qr_code_text1, "field 'qr_code_text1'", TextView.class);
        target.qr_code_text2 = Utils.findRequiredViewAsType(source, R.id.qr_code_text2, "field 'qr_code_text2'", TextView.class);
        // Stored both as the activity's admin Button and in adminView, so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.qr_code_imei_btn, "field 'admin' and method 'onIMEClick'");
        target.admin = Utils.castView(view, R.id.qr_code_imei_btn, "field 'admin'", Button.class);
        adminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIMEClick();
            }
        });
        // Back and share are bound for clicks only; adminView, backView and shareView are the sole
        // references unbind can use to remove their listeners.
        view = Utils.findRequiredView(source, R.id.qr_code_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityQrCode target = this.target;
        // Throws on a repeated unbind, since the first call nulls the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.qr = null;
        target.imeiDesc = null;
        target.no_admin_text = null;
        target.qr_code_text1 = null;
        target.qr_code_text2 = null;
        target.admin = null;

        adminView.setOnClickListener(null);
        adminView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        // Called after this class clears its own fields and listeners.
        super.unbind();
    }
}
