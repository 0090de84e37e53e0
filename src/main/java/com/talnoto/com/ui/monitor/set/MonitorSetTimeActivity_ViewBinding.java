/*
 * Binds the single time label of MonitorSetTimeActivity and clears it again on unbind, after which
 * the base binding is released. The screen has no click handlers, so no listeners are registered
 * or removed here.
 */
package com.talnoto.com.ui.monitor.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorSetTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MonitorSetTimeActivity target;

    @UiThread
    public MonitorSetTimeActivity_ViewBinding(MonitorSetTimeActivity target) {
        // Uses the window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonitorSetTimeActivity_ViewBinding(MonitorSetTimeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTimeText'", TextView.class);
    }

    @Override
    public void unbind() {
        MonitorSetTimeActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the field again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTimeText = null;

        super.unbind();
    }
}
