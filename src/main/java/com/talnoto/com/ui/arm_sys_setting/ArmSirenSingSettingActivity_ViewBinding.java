/*
 * Connects ArmSirenSingSettingActivity's fields and click handlers to the views in its layout. The
 * constructor looks up each required view by id, stores five of them into the activity's fields
 * and attaches debouncing click listeners that call the matching handler for the GSM row and the
 * back, save, siren, ring time and PSTN views. The GSM row is both a field and a click target, so
 * one lookup serves both. unbind clears the activity fields and the listeners and may run only
 * once.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmSirenSingSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArmSirenSingSettingActivity target;

    /**
     * View references kept only so that unbind can remove their listeners.
     */
    private View gsmLayoutView;
    private View backView;
    private View saveView;
    private View sosView;
    private View ringTimeView;
    private View ptsnView;

    @UiThread
    public ArmSirenSingSettingActivity_ViewBinding(ArmSirenSingSettingActivity target) {
        // Without a source view, the window's decor view is searched, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArmSirenSingSettingActivity_ViewBinding(final ArmSirenSingSettingActivity target, View source) {
        super(target, source);
        this.target = target;

        // The quoted text names the field or method for the error raised when a required view is
        // missing.
        target.mSirenCheckBox = Utils.findRequiredViewAsType(source, R.id.siren_and_ring_checkbox, "field 'mSirenCheckBox'", CheckBox.class);
        target.mRingTimeText = Utils.findRequiredViewAsType(source, R.id.siren_and_ring_time_tv, "field 'mRingTimeText'", TextView.class);

        // A single lookup both fills mGsmLayout and receives the GSM click listener.
        View gsm = Utils.findRequiredView(source, R.id.siren_and_ring_gsm, "field 'mGsmLayout' and method 'onGSMRingingClick'");
        target.mGsmLayout = gsm;
        gsmLayoutView = gsm;
        gsm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGSMRingingClick();
            }
        });
        target.mGsmText = Utils.findRequiredViewAsType(source, R.id.siren_and_ring_gsm_tv, "field 'mGsmText'", TextView.class);
        target.mPstnText = Utils.findRequiredViewAsType(source, R.id.siren_and_ring_pstn_tv, "field 'mPstnText'", TextView.class);

        backView = Utils.findRequiredView(source, R.id.siren_and_ring_back, "method 'onBackClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        saveView = Utils.findRequiredView(source, R.id.siren_and_ring_save, "method 'onSavekClick'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSavekClick();
            }
        });
        sosView = Utils.findRequiredView(source, R.id.siren_and_ring_sos, "method 'onSosSirenClick'");
        sosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSosSirenClick();
            }
        });
        ringTimeView = Utils.findRequiredView(source, R.id.siren_and_ring_time, "method 'onRingTimeClick'");
        ringTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRingTimeClick();
            }
        });

        ptsnView = Utils.findRequiredView(source, R.id.siren_and_ring_ptsn, "method 'onPSTNingingClick'");
        ptsnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPSTNingingClick();
            }
        });
    }

    @Override
    public void unbind() {
        ArmSirenSingSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the null check and throw.
        this.target = null;
        target.mSirenCheckBox = null;
        target.mRingTimeText = null;
        target.mGsmLayout = null;
        target.mGsmText = null;
        target.mPstnText = null;

        // Listeners are removed so the views no longer call the activity's handlers.
        gsmLayoutView.setOnClickListener(null);
        gsmLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        sosView.setOnClickListener(null);
        sosView = null;
        ringTimeView.setOnClickListener(null);
        ringTimeView = null;
        ptsnView.setOnClickListener(null);
        ptsnView = null;
        // The parent binding is released last, after this class's own fields.
        super.unbind();
    }

}
