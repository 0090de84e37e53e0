/*
 * Shows a yes-or-no dialog with a title and two buttons, and passes each button press to one
 * registered listener. Constructors only store text and a theme; the views exist only after
 * onCreate sets the layout and binds, so the text is applied there. Clicks reach clickConfirm and
 * clickCancel through the binding, and neither one dismisses the dialog.
 */
package com.talnoto.com.ui.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;

public class CustomDialog extends AlertDialog {
    private onClickListener listener;
    private String title;
    private String comfirm;
    private String canel;

    @BindView(R.id.dialog_title)
    TextView mTitle;

    @BindView(R.id.dialog_confirm)
    Button mComfirmBtn;

    @BindView(R.id.dialog_cancel)
    Button mCancelBtn;

    /**
     * Uses the R.style.CustomDialog theme, and the confirm and cancel buttons keep the layout's
     * own labels.
     */
    public CustomDialog(Context context, String title) {
        this(context, R.style.CustomDialog);
        this.title = title;
    }

    public CustomDialog(Context context, String title, int themeResId) {
        this(context, themeResId);
        this.title = title;
    }

    public CustomDialog(Context context, String title, String comfirm, String canel, int themeResId) {
        this(context, themeResId);
        this.title = title;
        this.comfirm = comfirm;
        this.canel = canel;
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_yes_or_not);

        // Binding must follow setContentView, because the views are looked up in the window
        // content set on the line before.
        ButterKnife.bind(this);
        mTitle.setText(title);
        // Both labels are replaced together only when a confirm label was given, so a cancel label
        // given alone is ignored.
        if (comfirm != null) {
            mComfirmBtn.setText(comfirm);
            mCancelBtn.setText(canel);
        }
    }

    @OnClick(R.id.dialog_cancel)
    public void clickCancel() {
        if (listener != null) {
            listener.OnClickCancel();
        }
    }

    @OnClick(R.id.dialog_confirm)
    public void clickConfirm() {
        if (listener != null) {
            listener.OnClickConfirm();
        }
    }

    /**
     * Before onCreate the button is still null and the text is dropped, not stored for later.
     */
    public void setComfirmText(CharSequence text) {
        if (mComfirmBtn != null) {
            mComfirmBtn.setText(text);
        }
    }

    public void setCancelText(CharSequence text) {
        if (mCancelBtn != null) {
            mCancelBtn.setText(text);
        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void OnClickConfirm();

        void OnClickCancel();
    }

}
