/*
 * Connects the contact list screen's empty-list label and recycler view to their layout ids. It
 * also forwards debounced clicks from the delete-all and add buttons to onDeleteAllClick and
 * onAddContactsClick. unbind clears both fields, removes both listeners and releases the base
 * bindings, and a second call throws.
 */
package com.talnoto.com.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ContactListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactListActivity target;

  private View btnDeleteAllView;

  private View btnAddView;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mContactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'mContactText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "method 'onDeleteAllClick'");
    btnDeleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddContactsClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddContactsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactText = null;
    target.mRecyclerView = null;

    // Listeners are removed so the buttons no longer call into the activity after unbind.
    btnDeleteAllView.setOnClickListener(null);
    btnDeleteAllView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
