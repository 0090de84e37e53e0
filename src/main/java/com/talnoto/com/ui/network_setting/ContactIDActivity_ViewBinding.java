/*
 * Connects ContactIDActivity to its layout. It looks up the report text, the code field and the
 * report row in the given view and stores them on the activity. Clicks on the report row go to
 * onReportClick and clicks on the confirm button go to onConfirmClick. unbind reverses every step,
 * then lets the base binding clear its own part.
 */
package com.talnoto.com.ui.network_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ContactIDActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactIDActivity target;

  private View view2131297126;

  private View view2131296841;

  @UiThread
  public ContactIDActivity_ViewBinding(ContactIDActivity target) {
    // The window's decor view is the search root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactIDActivity_ViewBinding(final ContactIDActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.report_info = Utils.findRequiredViewAsType(source, R.id.report_info, "field 'report_info'", TextView.class);
    target.set_cid = Utils.findRequiredViewAsType(source, R.id.edit_set_cid, "field 'set_cid'", EditText.class);
    // The report row is both a stored field and a click target, so it is found once and then cast
    // to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.report_info_linear, "field 'report_info_linear' and method 'onReportClick'");
    target.report_info_linear = Utils.castView(view, R.id.report_info_linear, "field 'report_info_linear'", LinearLayout.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ip_confirm, "method 'onConfirmClick'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactIDActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_info = null;
    target.set_cid = null;
    target.report_info_linear = null;

    // Both listeners are removed before the view references are dropped, so the views stop holding
    // the activity through them.
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;

    super.unbind();
  }
}
