/*
 * Connects a ChoiceViewHolder to its views: the constructor finds the layout, text and radio views
 * in the row by id and writes them into the holder's fields, and unbind clears those fields again.
 * unbind nulls its own target first, so a second call throws IllegalStateException instead of
 * clearing twice.
 */
package com.talnoto.com.ui.custom.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class ChoiceViewHolder_ViewBinding implements Unbinder {

    private ChoiceViewHolder target;

    @UiThread
    public ChoiceViewHolder_ViewBinding(ChoiceViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name only labels the failure when the id
        // is absent.
        target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mName = Utils.findRequiredViewAsType(source, R.id.text, "field 'mName'", TextView.class);
        target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mName = null;
        target.mRadio = null;
    }
}
