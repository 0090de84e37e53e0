/*
 * Binds LogListActivity's recycler view field on top of the base activity's bindings, and clears
 * it again on unbind. The one-argument constructor uses the window's decor view as the root for
 * lookups. unbind nulls the field first and then lets the base class clear its own bindings.
 */
package com.talnoto.com.ui.history;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class LogListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LogListActivity target;

    @UiThread
    public LogListActivity_ViewBinding(LogListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogListActivity_ViewBinding(LogListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no recycler_view or that view is not an
        // EasyRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        LogListActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
