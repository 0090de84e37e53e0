/*
 * Connects a MultiSelectItemDialog to its inflated view. It assigns the title and recycler fields,
 * then sends confirm and cancel button clicks to the dialog's onConfirmClick and onCancelClick.
 * The buttons are remembered so that unbind can remove their listeners. unbind clears the target
 * first and then every field, so a second call throws IllegalStateException.
 */
package com.talnoto.com.ui.custom.multi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class MultiSelectItemDialog_ViewBinding implements Unbinder {

    private MultiSelectItemDialog target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View confirmButton;

    private View cancelButton;

    @UiThread
    public MultiSelectItemDialog_ViewBinding(MultiSelectItemDialog target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        confirmButton = view;
        // Repeated taps arriving in quick succession are dropped, so confirm does not report the
        // flags twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiSelectItemDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mRecyclerView = null;

        // Clearing the listeners drops the anonymous classes, which hold the captured dialog.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
