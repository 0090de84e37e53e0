/*
 * Binds RemoteControlListActivity's views once its layout is set. It looks up the recycler view
 * and wires the add and delete-all buttons to the activity's handlers, keeping each button so
 * unbind can detach it. The base binding is built first and released last. Unbind clears the
 * activity's field and both listeners, and a second call throws.
 */
package com.talnoto.com.ui.remote_control;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class RemoteControlListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoteControlListActivity target;

  private View view2131296513;

  private View view2131296588;

  @UiThread
  public RemoteControlListActivity_ViewBinding(RemoteControlListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControlListActivity_ViewBinding(final RemoteControlListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    view2131296513 = view;
    // Debounced clicks are forwarded to onAddClick, and the view is kept so unbind can remove this
    // same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onDeleteAllClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteControlListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;

    super.unbind();
  }
}
