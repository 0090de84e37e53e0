/*
 * Connects OutletEdtorActivity's name, title and code views and its four click handlers to the
 * activity's layout. The constructor finds each required view by id under the source view. The
 * text views go straight into the activity's fields, and the back, save, name and scan views each
 * get a debouncing listener that calls the matching activity method. Those four views are kept in
 * fields so unbind can detach their listeners. unbind works once, then throws on a repeat.
 */
package com.talnoto.com.ui.outlet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class OutletEdtorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OutletEdtorActivity target;

  private View view7f0801dc;

  private View view7f0801f1;

  private View view7f080144;

  private View view7f0801af;

  @UiThread
  public OutletEdtorActivity_ViewBinding(OutletEdtorActivity target) {
    // With no source given, the window's decor view is used, so ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutletEdtorActivity_ViewBinding(final OutletEdtorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup fail with the quoted field name in its
    // message.
    target.mNameTet = Utils.findRequiredViewAsType(source, R.id.edit_basics_name_outlets_textview, "field 'mNameTet'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.outlets_text, "field 'mTitleText'", TextView.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_outlets_back, "method 'onBackClick'");
    view7f0801dc = view;
    // The back view calls onBackClick, which opens the save-or-discard dialog while clickflag is
    // true.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_outlets_save, "method 'onSaveClick'");
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_outlets_name, "method 'onOutletNameClick'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutletNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_imei_scanning, "method 'onQRCodeScanClick'");
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeScanClick();
      }
    });
  }

  @Override
  public void unbind() {
    OutletEdtorActivity target = this.target;
    // The target is nulled first, so a repeat call fails here before any cleared field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTet = null;
    target.mTitleText = null;
    target.mCodeEdit = null;

    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;

    // The base class releases its own bindings after this subclass has detached everything it
    // added.
    super.unbind();
  }
}
