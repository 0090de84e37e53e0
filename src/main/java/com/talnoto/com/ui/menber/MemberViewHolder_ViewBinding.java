/*
 * Fills MemberViewHolder's name text, type text and spacer from the row view. unbind nulls them
 * once; a second call throws.
 */
package com.talnoto.com.ui.menber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class MemberViewHolder_ViewBinding implements Unbinder {
    private MemberViewHolder target;

    @UiThread
    public MemberViewHolder_ViewBinding(MemberViewHolder target, View source) {
        this.target = target;

        target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_member_name, "field 'mNameText'", TextView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.text_member_type, "field 'mTypeText'", TextView.class);
        // The spacer is looked up as a plain View, so no cast check applies; a missing id still
        // throws.
        target.mSpaceView = Utils.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
    }

    /**
     * Subclasses overriding unbind must call this so the holder's fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        MemberViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameText = null;
        target.mTypeText = null;
        target.mSpaceView = null;
    }
}
