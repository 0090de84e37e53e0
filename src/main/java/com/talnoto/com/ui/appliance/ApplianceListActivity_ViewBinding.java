/*
 * Binds ApplianceListActivity's views after inflation. It finds the recycler view and wires the
 * add and delete-all buttons to onAddClick and onDeleteAllClick through debouncing listeners. It
 * keeps both button views so unbind can detach them.
 */
package com.talnoto.com.ui.appliance;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ApplianceListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ApplianceListActivity target;

    private View view2131296513;

    private View view2131296588;

    @UiThread
    public ApplianceListActivity_ViewBinding(ApplianceListActivity target) {
        // The one-argument form searches for the ids under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplianceListActivity_ViewBinding(final ApplianceListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If the id is missing from the layout or has the wrong type, the required lookup throws,
        // and the description string names the field or method in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
        view2131296513 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all, "method 'onDeleteAllClick'");
        view2131296588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplianceListActivity target = this.target;
        // A second unbind fails at once, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Clearing the listeners stops the buttons from referencing the activity once it is
        // unbound.
        view2131296513.setOnClickListener(null);
        view2131296513 = null;
        view2131296588.setOnClickListener(null);
        view2131296588 = null;

        super.unbind();
    }
}
