/*
 * A dialog for entering a required number, with a title, a limits line beside the field, and
 * confirm and cancel buttons. The constructor inflates and binds the layout and sets numeric
 * input, so the setters work before show; unlike InputEditorDialog there is no default length cap
 * and empty input is never allowed. Confirm passes the trimmed text to an
 * InputEditorDialog.EditListener and leaves closing to it, while cancel and the back key dismiss.
 */
package com.talnoto.com.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.util.Util;

public class InputLimitsEditorDialog {

    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.limits_text)
    TextView mLimitsText;

    @BindView(R.id.limits_edit)
    EditText mInputEdit;

    private Dialog mDialog;
    private InputEditorDialog.EditListener mListener;

    public InputLimitsEditorDialog(Activity activity) {
        View rootView = View.inflate(activity, R.layout.dialog_edit_limits, null);
        ButterKnife.bind(this, rootView);
        mInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mDialog = new Dialog(activity, R.style.dialog);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(true);
    }

    public void show() {
        mDialog.show();
    }


    public void dismiss() {
        mDialog.dismiss();
    }

    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    public void setHint(String hint) {
        mInputEdit.setHint(hint);
    }

    public void setLimitsHint(String limits) {
        mLimitsText.setText(limits);
    }

    /**
     * Sets the only filter; without this call the length is unbounded, and setLengthFilter(6) caps
     * entry at six characters.
     */
    public void setLengthFilter(int maxLength) {
        mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputType(int type) {
        mInputEdit.setInputType(type);
    }


    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        // Nothing happens when no listener is set.
        if (mListener != null) {
            String content = mInputEdit.getText().toString().trim();
            // Empty or all-blank text shows a toast and skips the listener.
            if (content.isEmpty()) {
                Util.showToastBottom(Components.appComponent.context(), Components.appComponent.context().getString(R.string.input_content_can_not_null));
            } else {
                mListener.onEdit(content);
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        dismiss();
    }

    public void setEditListener(InputEditorDialog.EditListener listener) {
        mListener = listener;
    }

    public interface EditListener {
        void onEdit(String content);
    }

}
