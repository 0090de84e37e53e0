/*
 * Connects SensorControlListActivity to its layout by assigning the recycler view field and
 * attaching click listeners to the add and delete-all buttons, which call onAddClick and
 * onDeleteAllClick. The button views are kept in fields only so unbind can detach their listeners.
 * Binding has to happen in onCreate, before onPostCreate uses mRecyclerView.
 */
package com.talnoto.com.ui.sensors_control;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class SensorControlListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SensorControlListActivity target;

  private View addView;
  private View deleteAllView;

  @UiThread
  public SensorControlListActivity_ViewBinding(SensorControlListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorControlListActivity_ViewBinding(final SensorControlListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EasyRecyclerView,
    // so a mismatched layout fails at bind time instead of as a later cast error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onDeleteAllClick'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    SensorControlListActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    addView.setOnClickListener(null);
    addView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;

    super.unbind();
  }
}
