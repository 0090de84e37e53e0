/*
 * Connects WirelessSirenEditorActivity's annotated fields and handlers to its layout. It looks up
 * the checkbox and the code field by id, forwards text changes of the code field to
 * onCodeTextChanged, and routes clicks on the siren row and the scan button to their handlers. The
 * bound views are kept in fields so unbind can detach the watcher and listeners and null the
 * activity's references.
 */
package com.talnoto.com.ui.wireless_siren;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class WirelessSirenEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WirelessSirenEditorActivity target;
    private View view2131296874;
    private TextWatcher view2131296663TextWatcher;
    private View view2131296663;
    private View view2131296516;

    @UiThread
    public WirelessSirenEditorActivity_ViewBinding(WirelessSirenEditorActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WirelessSirenEditorActivity_ViewBinding(final WirelessSirenEditorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSirenCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_siren, "field 'mSirenCheckBox'", CheckBox.class);
        // findRequiredView fails when the id is missing from the layout; its message names the
        // field and method the view was needed for.
        view = Utils.findRequiredView(source, R.id.edit_code, "field 'mCodeEdit' and method 'onCodeTextChanged'");
        target.mCodeEdit = Utils.castView(view, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
        view2131296663 = view;
        view2131296663TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged is forwarded; the other two callbacks do nothing.
                target.onCodeTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131296663TextWatcher);
        view = Utils.findRequiredView(source, R.id.layout_siren, "method 'onSirenClick'");
        view2131296874 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not toggle
        // and save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSirenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code_imei_scanning, "method 'onScanninQRCodeClick'");
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanninQRCodeClick();
            }
        });
    }

    @Override
    public void unbind() {
        WirelessSirenEditorActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mSirenCheckBox = null;
        target.mCodeEdit = null;
        ((TextView) view2131296663).removeTextChangedListener(view2131296663TextWatcher);
        view2131296663TextWatcher = null;
        view2131296663 = null;
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
        view2131296516.setOnClickListener(null);
        view2131296516 = null;

        // The base binding is released last, after this class's own views.
        super.unbind();

    }
}
