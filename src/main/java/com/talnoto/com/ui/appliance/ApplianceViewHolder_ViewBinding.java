/*
 * Holds the ButterKnife bindings for ApplianceViewHolder. Each of the three annotated fields is
 * filled from the row view by id, and a missing view or a wrong type raises an error; unbind
 * clears the fields again.
 */
package com.talnoto.com.ui.appliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class ApplianceViewHolder_ViewBinding implements Unbinder {
    private ApplianceViewHolder target;

    @UiThread
    public ApplianceViewHolder_ViewBinding(ApplianceViewHolder target, View source) {
        this.target = target;

        target.mIconImg = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mIconImg'", ImageView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
        target.mOnOffText = Utils.findRequiredViewAsType(source, R.id.text_on_off, "field 'mOnOffText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplianceViewHolder target = this.target;
        // A second call throws because the first one cleared target. @CallSuper requires any
        // override of unbind to call this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconImg = null;
        target.mNameText = null;
        target.mOnOffText = null;
    }
}
