/*
 * Connects a SingleChoiceItemDialog to its inflated view. It fills the title, recycler and layout
 * fields and sends clicks on the confirm and cancel buttons to onConfirmClick and onCancelClick.
 * Both buttons are kept so unbind can detach their listeners and drop every reference. The target
 * is nulled first, so a repeated unbind throws.
 */
package com.talnoto.com.ui.custom.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class SingleChoiceItemDialog_ViewBinding implements Unbinder {

    private SingleChoiceItemDialog target;

    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View confirmButton;

    private View cancelButton;

    @UiThread
    public SingleChoiceItemDialog_ViewBinding(SingleChoiceItemDialog target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        confirmButton = view;
        // The debouncing listener filters rapid repeat clicks, so one quick double tap does not
        // run onConfirmClick twice.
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
        SingleChoiceItemDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mRecyclerView = null;
        target.mLayout = null;

        // Removing the listener also releases the anonymous class that captured the dialog.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
