/*
 * Connects the send button of AddMonitorWavesActivity to onSendClick and removes that link on
 * unbind. The one-argument constructor looks views up from the window's decor view. The
 * DebouncingOnClickListener folds taps that come in quick succession into one. unbind works once;
 * a second call throws IllegalStateException because target is already null.
 */
package com.talnoto.com.ui.monitor.add;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class AddMonitorWavesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddMonitorWavesActivity target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View view2131296527;

    @UiThread
    public AddMonitorWavesActivity_ViewBinding(AddMonitorWavesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMonitorWavesActivity_ViewBinding(final AddMonitorWavesActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no btn_send; the quoted text names the binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        view2131296527.setOnClickListener(null);
        view2131296527 = null;

        super.unbind();
    }
}
