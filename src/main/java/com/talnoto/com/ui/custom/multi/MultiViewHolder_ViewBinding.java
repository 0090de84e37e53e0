/*
 * Connects a MultiViewHolder to its views: the constructor finds the text and radio views by id in
 * the row and assigns them, and unbind sets both back to null. Nulling the target before clearing
 * makes a second unbind throw IllegalStateException rather than repeat.
 */
package com.talnoto.com.ui.custom.multi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class MultiViewHolder_ViewBinding implements Unbinder {

    private MultiViewHolder target;

    @UiThread
    public MultiViewHolder_ViewBinding(MultiViewHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.text, "field 'mName'", TextView.class);
        target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mRadio = null;
    }
}
