/*
 * Connects RFIDControlEditorActivity to its layout. It finds the five view fields, attaches a text
 * watcher to the id field, and attaches click listeners to six views that call the matching
 * handlers. Each view and the watcher are kept so unbind can detach exactly these. The base
 * binding runs first in the constructor and last in unbind. After unbind, the activity's view
 * fields are null and any further unbind throws.
 */
package com.talnoto.com.ui.rfid_control;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class RFIDControlEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RFIDControlEditorActivity target;

  private View view2131296305;

  private TextWatcher view2131296305TextWatcher;

  private View view2131296609;

  private View view2131296610;

  private View view2131296614;

  private View view2131296612;

  private View view2131297139;

  private View view2131296306;

  @UiThread
  public RFIDControlEditorActivity_ViewBinding(RFIDControlEditorActivity target) {
    // Looks up views from the window's decor view, so setContentView must already have run, as it
    // does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RFIDControlEditorActivity_ViewBinding(final RFIDControlEditorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.RFID_text, "field 'text'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_basics_RFID_name_tv, "field 'name'", TextView.class);
    target.access = Utils.findRequiredViewAsType(source, R.id.edit_basics_RFID_access_tv, "field 'access'", TextView.class);
    // One lookup serves both the id field and its text handler. castView then checks that the view
    // really is an EditText.
    view = Utils.findRequiredView(source, R.id.RFID_ID_editteext, "field 'id' and method 'onIdTextChanged'");
    target.id = Utils.castView(view, R.id.RFID_ID_editteext, "field 'id'", EditText.class);
    view2131296305 = view;
    // Only onTextChanged is forwarded. The watcher is held in a field so unbind can remove this
    // same instance.
    view2131296305TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onIdTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296305TextWatcher);
    // Delete is bound as a field so the activity can change its visibility, and it also gets a
    // click handler.
    view = Utils.findRequiredView(source, R.id.rfid_delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = Utils.castView(view, R.id.rfid_delete, "field 'delete'", Button.class);
    view2131297139 = view;
    // Debounced listeners ignore a further click until the main thread has re-enabled clicks after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The back, save, name, access and scan views are held only for unbinding; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.edit_RFID_back, "method 'onBackClick'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_RFID_save, "method 'onSaveClick'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_RFID_name, "method 'onRFIDNameClick'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRFIDNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_RFID_access, "method 'onRFIDAccessClick'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRFIDAccessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RFID_ID_imei_scanning, "method 'onQRCodeScanClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeScanClick();
      }
    });
  }

  @Override
  public void unbind() {
    RFIDControlEditorActivity target = this.target;
    // A second unbind throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared first; then the watcher and each listener are removed from the
    // views held above.
    target.text = null;
    target.name = null;
    target.access = null;
    target.id = null;
    target.delete = null;

    ((TextView) view2131296305).removeTextChangedListener(view2131296305TextWatcher);
    view2131296305TextWatcher = null;
    view2131296305 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;

    // The base binding is released last, reversing the constructor's order.
    super.unbind();
  }
}
