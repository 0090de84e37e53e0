/*
 * Connects an EditOutletStateActivity's layout to its fields and click handlers, and later undoes
 * that. The constructor looks up the name text and switch image, then gives four views click
 * listeners that call the activity's handlers. Each of those views is kept in a field so unbind
 * can detach it. The base class binds before this class and is unbound after it.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class EditOutletStateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditOutletStateActivity target;

  private View outletSwitchView;

  private View outletMessageBackView;

  private View editOutletsView;

  private View outletsTimeView;

  @UiThread
  public EditOutletStateActivity_ViewBinding(EditOutletStateActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOutletStateActivity_ViewBinding(final EditOutletStateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the field in that error.
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.outlets_log_text, "field 'mNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.outlets_switch, "field 'outletswitch' and method 'onNoOrOffClick'");
    // One lookup serves both the switch field and its click listener.
    target.outletswitch = Utils.castView(view, R.id.outlets_switch, "field 'outletswitch'", ImageView.class);
    outletSwitchView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoOrOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.outlets_message_back, "method 'onBackClick'");
    outletMessageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_outlets, "method 'onEditorClick'");
    editOutletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.outlets_time, "method 'onTimeClick'");
    outletsTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditOutletStateActivity target = this.target;
    // A null target marks bindings already released, so a second unbind fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.outletswitch = null;

    // Removing the listeners breaks their reference to the activity, so the views no longer keep
    // it reachable.
    outletSwitchView.setOnClickListener(null);
    outletSwitchView = null;
    outletMessageBackView.setOnClickListener(null);
    outletMessageBackView = null;
    editOutletsView.setOnClickListener(null);
    editOutletsView = null;
    outletsTimeView.setOnClickListener(null);
    outletsTimeView = null;

    super.unbind();
  }
}
