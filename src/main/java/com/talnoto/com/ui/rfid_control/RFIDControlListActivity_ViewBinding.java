/*
 * Binds RFIDControlListActivity's views with ButterKnife, setting mRecyclerView and routing clicks
 * on delete_all and btn_add to onDeleteAllClick and onAddClick. The clicked views are kept in
 * fields so that unbind can detach their listeners. unbind works once, and a second call throws.
 */
package com.talnoto.com.ui.rfid_control;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class RFIDControlListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RFIDControlListActivity target;

  private View deleteAllView;
  private View btnAddView;

  @UiThread
  public RFIDControlListActivity_ViewBinding(RFIDControlListActivity target) {
    // The one-argument form searches the ids in the window's decor view, which holds the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RFIDControlListActivity_ViewBinding(final RFIDControlListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onDeleteAllClick'");
    deleteAllView = view;
    // The debouncing listener ignores a second click that arrives before the first is reset, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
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
    RFIDControlListActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    // The base class's bindings are released last, after this class's own views.
    super.unbind();
  }
}
