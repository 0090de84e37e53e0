/*
 * Connects RemoteControlEditorActivity's fields and handlers to the views in its layout. The
 * constructor looks up each required view and assigns the six view fields. It attaches a text
 * watcher to the code field and a debouncing click listener to seven views, and keeps each wired
 * view so unbind can detach it. unbind reverses all of that and may run only once.
 */
package com.talnoto.com.ui.remote_control;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class RemoteControlEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoteControlEditorActivity target;

  private View view2131296692;

  private View view2131296693;

  private View view2131296643;

  private View view2131296645;

  private View view2131296641;

  private View view2131297112;

  private TextWatcher view2131297112TextWatcher;

  private View view2131297113;

  private View view2131297114;

  @UiThread
  public RemoteControlEditorActivity_ViewBinding(RemoteControlEditorActivity target) {
    // With only the activity given, the window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControlEditorActivity_ViewBinding(final RemoteControlEditorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRemoteTitleText = Utils.findRequiredViewAsType(source, R.id.remote_text, "field 'mRemoteTitleText'", TextView.class);
    target.mRemoteNameText = Utils.findRequiredViewAsType(source, R.id.edit_basics_remote_name_tv, "field 'mRemoteNameText'", TextView.class);
    // One lookup serves both the mCodeEdit field and the text watcher, so the field and the
    // watcher always refer to the same view.
    view = Utils.findRequiredView(source, R.id.remote_code_editteext, "field 'mCodeEdit' and method 'onTextChanged'");
    target.mCodeEdit = Utils.castView(view, R.id.remote_code_editteext, "field 'mCodeEdit'", EditText.class);
    view2131297112 = view;
    // Only onTextChanged is forwarded, and the other two callbacks do nothing. Every edit,
    // including setText from code, reaches the activity's onTextChanged and so sets clickflag.
    view2131297112TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297112TextWatcher);
    target.mSirenCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_siren, "field 'mSirenCheckBox'", CheckBox.class);
    target.mChimeCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_chime, "field 'mChimeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.remote_delete, "field 'mDeleteBtn' and method 'onDeleteClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.remote_delete, "field 'mDeleteBtn'", Button.class);
    view2131297114 = view;
    // Each clickable view gets a ButterKnife DebouncingOnClickListener whose doClick calls one
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The back, save, name, siren, chime and scan views have no field in the activity. They are
    // kept here only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.edit_remote_back, "method 'onBackClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_remote_save, "method 'onSaveClick'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_remote_name, "method 'onEditRemoteNameClick'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditRemoteNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_remote_siren, "method 'onRemoteSirerClick'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoteSirerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_remote_chime, "method 'onRemoteChimeClick'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoteChimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_code_imei_scanning, "method 'onQRCodeScanClick'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeScanClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteControlEditorActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.mRemoteTitleText = null;
    target.mRemoteNameText = null;
    target.mCodeEdit = null;
    target.mSirenCheckBox = null;
    target.mChimeCheckBox = null;
    target.mDeleteBtn = null;

    ((TextView) view2131297112).removeTextChangedListener(view2131297112TextWatcher);
    // The watcher was removed from the code view just above, so later text changes no longer reach
    // the activity.
    view2131297112TextWatcher = null;
    view2131297112 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;

    // The base binding is released last, after this class's own wiring.
    super.unbind();
  }
}
