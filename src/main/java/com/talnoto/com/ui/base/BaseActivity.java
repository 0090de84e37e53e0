package com.talnoto.com.ui.base;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.ui.custom.CustomDialog;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.Util;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base for activities: binds optional title and back views, keeps weak handles to confirm dialogs
 * so they are dismissed on destroy, and offers progress and toast helpers.
 */
public abstract class BaseActivity extends SupportActivity {

    /**
     * Both bindings are optional, so a layout may omit tv_title or iv_back and the field then
     * stays null.
     */
    @Nullable @BindView(R.id.tv_title) TextView mTitleText;
    @Nullable @BindView(R.id.iv_back) ImageButton mBack;

    /**
     * Created at construction so subclasses can tie Rx streams to lifecycle events such as
     * ON_DESTROY.
     */
    private LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    private Dialog mProgressDialog;
    /**
     * Weak references let the list hold dialogs without keeping them alive. Entries are never
     * removed, so collected ones read as null.
     */
    private List<WeakReference<DialogInterface>> mShowingDialogList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the activity is handed to Quit before any subclass setup.
        Quit.addActivity(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Bound in onPostCreate, after subclasses have called setContentView in onCreate; binding
        // earlier would find no views.
        ButterKnife.bind(this);

        if (mBack != null) {
            // The on-screen back button takes the same path as the hardware back key.
            mBack.setOnClickListener(v -> onBackPressedSupport());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses confirm dialogs that are still alive so no dialog outlives the activity
        // window. Collected references return null and are skipped.
        for (WeakReference<DialogInterface> reference : mShowingDialogList) {
            DialogInterface di =  reference.get();
            if (di != null) di.dismiss();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The parent pops a fragment when there is one (or finishes), so it runs only then. At the
        // task root the task is sent to the background instead of finishing its last activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressedSupport();
        } else if (isTaskRoot()) {
            moveTaskToBack(false);
        } else {
            finish();
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);

        if (mTitleText != null) {
            mTitleText.setText(titleId);
        }
    }

    /**
     * This overload only updates the custom title view, not the window title.
     */
    public void setTitle(String title) {
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
    }

    @Nullable
    public TextView getTitleText() {
        return mTitleText;
    }

    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        return lifecycleProvider;
    }

    /**
     * show error toast
     *
     * @param msg   use to display in the Toast.
     */
    public void showError(String msg) {
        // Uses the application context so the toast does not hold this activity.
        Util.showToastBottom(getApplicationContext(), msg);
    }

    /**
     * display Progress Dialog.
     */
    public void showProgressDialog() {
        // One dialog is reused across calls. Content and non-cancelable mode are set on every
        // show, so only dismissProgressDialog closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.dialog);
        }

        mProgressDialog.setContentView(R.layout.view_progress_dialog);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * close progress dialog.
     */
    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * use to show commit dialog
     *
     * @param msg - use to display message in the dialog
     * @param listener - (can be null) run when the confirm button is clicked.
     */
    protected void showConfirmDialog(String msg, Runnable listener) {
        CustomDialog messageDialog = new CustomDialog(this, msg, R.style.dialog);

        messageDialog.setListener(new CustomDialog.onClickListener() {

            @Override
            public void OnClickConfirm() {
                // Dismissed before the listener runs, so the listener may open another dialog or
                // finish the activity.
                messageDialog.dismiss();
                if (listener != null) {
                    listener.run();
                }
            }

            @Override
            public void OnClickCancel() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
        // Tracked after show so onDestroy can dismiss it if it is still open.
        mShowingDialogList.add(new WeakReference<DialogInterface>(messageDialog));
    }

    /**
     * use to show commit dialog
     *
     * @param msg - use to display message in the dialog
     * @param positiveBt - positive button text
     * @param negativeBt - negative button text
     * @param positiveRunnable -(can be null) onClick positive button run!
     * @param negativeRunnable -(can be null) onClick negative button!
     *
     */
    protected void showConfirmDialog(String msg, String positiveBt, String negativeBt ,
                                     Runnable positiveRunnable, Runnable negativeRunnable) {
        CustomDialog messageDialog = new CustomDialog(this, msg, positiveBt, negativeBt, R.style.dialog);

        messageDialog.setListener(new CustomDialog.onClickListener() {

            @Override
            public void OnClickConfirm() {
                messageDialog.dismiss();
                if (positiveRunnable != null) {
                    positiveRunnable.run();
                }
            }

            @Override
            public void OnClickCancel() {
                messageDialog.dismiss();
                if (negativeRunnable != null) {
                    negativeRunnable.run();
                }
            }

        });
        messageDialog.show();
        mShowingDialogList.add(new WeakReference<DialogInterface>(messageDialog));
    }

}
