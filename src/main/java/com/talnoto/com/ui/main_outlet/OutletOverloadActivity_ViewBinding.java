/*
 * Connects the overload activity to its layout. The constructor binds the value label into
 * overloadtv. It attaches debouncing click listeners that send the back, save and edit views to
 * onBackClick, onSaveClick and onEditOverLoadClick. unbind clears the label field, detaches the
 * three listeners and then releases the base binding.
 */
package com.talnoto.com.ui.main_outlet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class OutletOverloadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OutletOverloadActivity target;

    /**
     * The three clicked views are kept only so that unbind can remove their listeners.
     */
    private View view2131297001;
    private View view2131297003;
    private View view2131297002;

    @UiThread
    public OutletOverloadActivity_ViewBinding(OutletOverloadActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutletOverloadActivity_ViewBinding(OutletOverloadActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a TextView. The quoted text
        // identifies the field in the error.
        target.overloadtv = Utils.findRequiredViewAsType(source, R.id.outlet_overload_tv, "field 'overloadtv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.outlet_overload_back, "method 'onBackClick'");
        view2131297001 = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // dispatched, which avoids opening two dialogs or sending two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.outlet_overload_save, "method 'onSaveClick'");
        view2131297003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.outlet_overload_linear, "method 'onEditOverLoadClick'");
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditOverLoadClick();
            }
        });
    }

    @Override
    public void unbind() {
        OutletOverloadActivity target = this.target;
        // target is cleared first, so a repeated unbind call fails here instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overloadtv = null;

        view2131297001.setOnClickListener(null);
        view2131297001 = null;
        view2131297003.setOnClickListener(null);
        view2131297003 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;

        // Called last so the base binding releases its own views after this class has released its
        // own.
        super.unbind();
    }
}
