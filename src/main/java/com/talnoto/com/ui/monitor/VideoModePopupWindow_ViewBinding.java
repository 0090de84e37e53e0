/*
 * Connects VideoModePopupWindow's three option views from the inflated popup layout. Each view is
 * stored in its field and gets a debounced click listener calling its handler. unbind clears the
 * fields and removes the listeners.
 */
package com.talnoto.com.ui.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class VideoModePopupWindow_ViewBinding implements Unbinder {
    private VideoModePopupWindow target;
    /**
     * References to the three option views, kept so unbind can remove their click listeners after
     * the target's fields are cleared.
     */
    private View view2131297298;
    private View view2131297301;
    private View view2131297312;

    /**
     * No single-argument constructor exists here because a PopupWindow has no window to search;
     * the caller passes the inflated view.
     */
    @UiThread
    public VideoModePopupWindow_ViewBinding(final VideoModePopupWindow target, View source) {
        this.target = target;

        View view;
        // A single required lookup serves both the field and the click binding, so a missing id
        // throws once and its message names both uses.
        view = Utils.findRequiredView(source, R.id.text_hd, "field 'mHDText' and method 'onHDModeClick'");
        // castView checks that the found view is a TextView, throwing with the field name if it is
        // not.
        target.mHDText = Utils.castView(view, R.id.text_hd, "field 'mHDText'", TextView.class);
        view2131297298 = view;
        // Debouncing drops a rapid second tap, so the listener cannot receive two mode changes
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHDModeClick();
            }
        });
        // The LD and SD options follow the same pattern as HD: look up, cast, keep the reference,
        // attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.text_ld, "field 'mLDText' and method 'onLDModeClick'");
        target.mLDText = Utils.castView(view, R.id.text_ld, "field 'mLDText'", TextView.class);
        view2131297301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLDModeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_sd, "field 'mSDText' and method 'onSDModeClick'");
        target.mSDText = Utils.castView(view, R.id.text_sd, "field 'mSDText'", TextView.class);
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSDModeClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoModePopupWindow target = this.target;
        // A second unbind fails because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHDText = null;
        target.mLDText = null;
        target.mSDText = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the anonymous listeners that point at the popup.
        view2131297298.setOnClickListener(null);
        view2131297298 = null;
        view2131297301.setOnClickListener(null);
        view2131297301 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
    }
}
