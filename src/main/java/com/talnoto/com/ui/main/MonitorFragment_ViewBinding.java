/*
 * Connects MonitorFragment's annotated fields and its add-button handler to views in the
 * fragment's inflated layout. The constructor looks up each view by ID and fails if it is missing
 * or of another type. A debouncing listener forwards add-button clicks to onAddClick, which
 * ignores rapid repeat taps. unbind reverses all of this exactly once.
 */
package com.talnoto.com.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseFragment_ViewBinding;

public class MonitorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MonitorFragment target;

  private View btnAddView;

  @UiThread
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAddDeviceText = Utils.findRequiredViewAsType(source, R.id.text_add_hint, "field 'mAddDeviceText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    MonitorFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddDeviceText = null;
    target.mRecyclerView = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // handler.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
