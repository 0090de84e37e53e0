/*
 * Connects the three click views of Activity_wifi_mode to its handlers. Each view is looked up by
 * id, kept in a field and given a debouncing listener. unbind removes those listeners and clears
 * the target, so a second call throws.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class Activity_wifi_mode_ViewBinding extends BaseActivity_ViewBinding {

    private Activity_wifi_mode target;

    @UiThread
    public Activity_wifi_mode_ViewBinding(Activity_wifi_mode target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_wifi_mode_ViewBinding(final Activity_wifi_mode target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails if the id is absent, naming the handler from this description string in the error.
        view = Utils.findRequiredView(source, R.id.wifi_mode_back, "method 'onBackClick'");
        backView = view;
        // Ignores extra clicks until it re-enables, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn1, "method 'onAPClick'");
        apView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAPClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn2, "method 'onSmartClick'");
        smartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmartClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings that were already cleared, so unbind works only once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Listeners are removed so the views no longer hold anonymous classes that reference
            // the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.apView.setOnClickListener(null);
            this.apView = null;
            this.smartView.setOnClickListener(null);
            this.smartView = null;
            super.unbind();
        }
    }

    /**
     * Assigned in the constructor and read in unbind, despite being declared at the end.
     */
    private View backView;
    private View apView;
    private View smartView;
}
