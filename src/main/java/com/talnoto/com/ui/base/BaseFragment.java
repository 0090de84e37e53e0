/*
 * Gives fragments shared behavior. Annotated views are bound once the fragment's view exists, so
 * an optional title can be set. A lifecycle provider lets subclasses end Rx streams at a chosen
 * lifecycle event. The progress dialog is non-cancelable, created on first use and reused by later
 * show calls.
 */
package com.talnoto.com.ui.base;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.Objects;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {

    @Nullable @BindView(R.id.tv_title) TextView mTitleText;

    private LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    private Dialog mProgressDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after the subclass has built its view, so binding happens here.
        // mTitleText stays null when the layout has no tv_title, which setTitle tolerates.
        ButterKnife.bind(this, view);
    }

    public void setTitle(@StringRes int titleRes) {
        if (mTitleText != null) {
            mTitleText.setText(titleRes);
        }
    }

    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        return lifecycleProvider;
    }

    /**
     * display Progress Dialog.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            // requireNonNull throws when the fragment has no context, for example when it is not
            // attached. The dialog is built only once and then kept.
            mProgressDialog = new Dialog(Objects.requireNonNull(this.getContext()), R.style.dialog);
        }

        mProgressDialog.setContentView(R.layout.view_progress_dialog);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * close progress dialog.
     */
    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so callers can
        // invoke it without tracking state.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
