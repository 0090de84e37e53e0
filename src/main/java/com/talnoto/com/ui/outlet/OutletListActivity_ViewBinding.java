/*
 * Connects OutletListActivity's recycler view and its add and delete-all handlers to the
 * activity's layout. The constructor finds each required view by id and assigns the list straight
 * onto the activity. The two buttons get debouncing listeners that call onAddClick and
 * onDeleteAllClick, and both are kept in fields so unbind can detach them. unbind can run once; a
 * second call throws.
 */
package com.talnoto.com.ui.outlet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class OutletListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutletListActivity target;

  private View view7f0801a3;

  private View view7f080230;

  @UiThread
  public OutletListActivity_ViewBinding(OutletListActivity target) {
    // The window's decor view serves as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutletListActivity_ViewBinding(final OutletListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onDeleteAllClick'");
    view7f080230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    OutletListActivity target = this.target;
    // The target is nulled first, so a repeated unbind stops here before touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f080230.setOnClickListener(null);
    view7f080230 = null;

    super.unbind();
  }
}
