/*
 * Ties the two option rows of ChooseAddMonitorayModeActivity to their click methods and detaches
 * them on unbind. Each row gets a DebouncingOnClickListener, which folds taps that come in quick
 * succession into one. The two view fields exist only so unbind can reach the rows again.
 */
package com.talnoto.com.ui.monitor.add;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ChooseAddMonitorayModeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChooseAddMonitorayModeActivity target;

    private View view2131296865;
    private View view2131296867;

    @UiThread
    public ChooseAddMonitorayModeActivity_ViewBinding(ChooseAddMonitorayModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddMonitorayModeActivity_ViewBinding(final ChooseAddMonitorayModeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no such row; the quoted text names the method in the error.
        view = Utils.findRequiredView(source, R.id.layout_intelligent_online_add, "method 'onIntelligentOnlineAddClick'");
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntelligentOnlineAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_manually_add, "method 'onManuallyAddClick'");
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManuallyAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind, which would otherwise reach the already cleared view
        // fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;

        super.unbind();
    }
}
