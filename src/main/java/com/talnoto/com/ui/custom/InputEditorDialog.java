/*
 * Wraps a plain Dialog holding a title and a text field, and hands the trimmed text to one
 * EditListener when the positive button is pressed. The constructor inflates and binds the layout
 * and sets text input capped at 30 characters, so the setters work before or after show. Confirm
 * never dismisses, leaving that to the listener, while the negative button and the back key close
 * the dialog.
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

public class InputEditorDialog {

    @BindView(R.id.view_dialog_textview)
    TextView mTitleText;

    @BindView(R.id.view_dialog_editteext)
    EditText mInputEdit;

    private Dialog mDialog;
    private EditListener mListener;

    //是否不允许输入框为空
    private boolean isNonAllowEmpty = true;

    public InputEditorDialog(Activity activity) {
        View rootView = View.inflate(activity, R.layout.view_edit_info, null);
        ButterKnife.bind(this, rootView);
        mInputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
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

    /**
     * Replaces the whole filter list, so the 30-character default is gone; setFilter(11) keeps
     * typed or pasted text to at most 11 characters.
     */
    public void setFilter(int maxLength) {
        mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputType(int type) {
        mInputEdit.setInputType(type);
    }

    /**
     * Passing false lets confirm deliver an empty string to the listener.
     */
    public void setNonAllowEmpty(boolean nonAllowEmpty) {
        isNonAllowEmpty = nonAllowEmpty;
    }

    @OnClick(R.id.view_dialog_positive_button)
    public void onConfirmClick() {
        // With no listener set, confirm does nothing at all, not even the empty check.
        if (mListener != null) {
            // Trimming makes "  " count as empty; when empty input is disallowed, which is the
            // default, a toast is shown and the listener is not called.
            String content = mInputEdit.getText().toString().trim();
            if (content.isEmpty() && isNonAllowEmpty) {
                Util.showToastBottom(Components.appComponent.context(), Components.appComponent.context().getString(R.string.input_content_can_not_null));
            } else {
                mListener.onEdit(content);
            }
        }
    }

    @OnClick(R.id.view_dialog_negative_button)
    public void onCancelClick() {
        dismiss();
    }

    public void setEditListener(EditListener listener) {
        mListener = listener;
    }

    public interface EditListener {
        void onEdit(String content);
    }
}
