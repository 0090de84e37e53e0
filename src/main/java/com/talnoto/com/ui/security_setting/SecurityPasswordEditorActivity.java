/*
 * Lets the user view and change a device's admin password, user password, keypad lock and menu
 * lock. After creation it hides some rows according to the selected terminal's type. getPassword
 * then fetches the current values from the alarm service, fills the text fields and checkboxes,
 * and records the loaded lock states. Edits come from number-only input dialogs and from row
 * clicks that toggle the checkboxes, and each edit sets clickflag, so leaving the screen
 * afterwards asks whether to save. Saving sends all four values in one request through
 * editPassword, which closes the screen only when the reply flag is 1.
 */
package com.talnoto.com.ui.security_setting;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.account.model.ControlPasswordInfs;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SecurityPasswordEditorActivity extends BaseActivity {

    @BindView(R.id.security_password_adimin_password_tv)
    TextView mAdminPasswordText;

    @BindView(R.id.security_password_user_password_tv)
    TextView mUserPasswordText;

    @BindView(R.id.security_password_adimin_password)
    View mAdminPasswordView;

    @BindView(R.id.security_password_key_password)
    View mKeyPasswordView;

    @BindView(R.id.security_password_menu_password)
    View mMenuasswordView;

    @BindView(R.id.security_password_key_password_checkbox)
    CheckBox mKeyCheckBox;

    @BindView(R.id.security_password_menu_password_checkbox)
    CheckBox mMenuCheckBox;

    private Dialog popWindow;

    private MyApplication app;

    /**
     * Set to true by every accepted password entry and every row toggle, and never reset here.
     * While it is true, leaving through the back key or the back button shows the save-or-discard
     * prompt instead of closing directly.
     */
    private Boolean clickflag = false;

    /**
     * Keypad lock state as last loaded from the server. The back key compares it with the checkbox
     * so that a changed state triggers the save prompt. It stays false when loading fails or
     * returns no entry.
     */
    private boolean loadedKeypadLock;

    /**
     * Menu lock state as last loaded, compared the same way as loadedKeypadLock.
     */
    private boolean loadedMenuLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_security_password);

        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // This must be assigned before getPassword runs, because both request builders read the
        // IMEI and user name from it.
        app = (MyApplication) getApplication();
        List<TerminalListInfos> mList = ListInfosEntity.getTerminalListInfos();
        // The device type decides which password options are shown
        switch (mList.get(app.getPosition()).getType()) {
            // Type "2" hides the keypad and menu lock rows. Type "5" hides those rows and the
            // admin password row as well. Every other type leaves all rows visible.
            case "1":
                break;
            case "2":
                mKeyPasswordView.setVisibility(View.GONE);
                mMenuasswordView.setVisibility(View.GONE);
                break;
            case "3":
                break;
            case "5":
                mAdminPasswordView.setVisibility(View.GONE);
                mKeyPasswordView.setVisibility(View.GONE);
                mMenuasswordView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Called after onCreate has bound the views, so the response can fill them.
        getPassword();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击了 返回键
            if (loadedKeypadLock != mKeyCheckBox.isChecked() || loadedMenuLock != mMenuCheckBox.isChecked()) {
                clickflag = true;
            }
            if (clickflag) {
                getBack();
            } else {
                finish();
            }
            // super.onKeyDown is skipped for the back key, so the base class handling does not run
            // for it here. The screen closes only through finish or the prompt.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity closes the held pop-up dialog, if there is one, before
        // normal handling continues.
        popWindowDismiss();
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.edit_security_password_back)
    public void onBackClick() {
        // Unlike the hardware back key, this button checks only clickflag and does not compare the
        // checkbox states.
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.edit_security_password_save)
    public void onSaveClick() {
        // Both fields must hold non-blank text, and a value of only spaces counts as empty.
        // Minimum lengths are not checked again here; only the input dialogs enforce them.
        if (mUserPasswordText.getText().toString().trim().isEmpty()
                || mAdminPasswordText.getText().toString().trim().isEmpty()) {
            showError(getString(R.string.input_content_can_not_null));
        } else {
            editPassword();
        }
    }

    @OnClick(R.id.security_password_adimin_password)
    public void onAdminPasswordClick() {
        final InputEditorDialog editor = new InputEditorDialog(this);
        editor.setTitle(getString(R.string.change_admin_password));
        editor.setInputType(InputType.TYPE_CLASS_NUMBER);
        editor.setFilter(6);
        // The hint shows the current value, so the user can see what is being replaced.
        editor.setHint(mAdminPasswordText.getText().toString());
        editor.setEditListener(content -> {
            // Input shorter than six characters shows an error and keeps the dialog open, so
            // "12345" is rejected. A six-character entry is copied to the field, marks the screen
            // as changed and closes the dialog.
            if (content.length() < 6) {
                showError(getString(R.string.admin_password_lack));
                return;
            }
            clickflag = true;
            mAdminPasswordText.setText(content);
            editor.dismiss();
        });
        editor.show();
    }

    // 修改用户密码
    @OnClick(R.id.security_password_user_password)
    public void onPasswordClick() {
        final InputEditorDialog editor = new InputEditorDialog(this);
        editor.setTitle(getString(R.string.change_user_password));
        editor.setInputType(InputType.TYPE_CLASS_NUMBER);
        editor.setFilter(4);
        editor.setHint(mUserPasswordText.getText().toString());
        editor.setEditListener(content -> {
            // Same flow as the admin dialog but with a four-character minimum: "123" is rejected
            // and the dialog stays open, while "1234" is accepted.
            if (content.length() < 4) {
                showError(getString(R.string.user_password_lack));
                return;
            }
            clickflag = true;
            mUserPasswordText.setText(content);
            editor.dismiss();
        });
        editor.show();
    }

    // 添加小键盘锁
    @OnClick(R.id.security_password_key_password)
    public void onKeyPasswordClick() {
        // A click on the row inverts the checkbox, and the new state is sent only when the user
        // saves.
        clickflag = true;
        mKeyCheckBox.setChecked(!mKeyCheckBox.isChecked());
    }

    // 添加设置密码
    @OnClick(R.id.security_password_menu_password)
    public void onMenuPasswordClick() {
        clickflag = true;
        mMenuCheckBox.setChecked(!mMenuCheckBox.isChecked());
    }

    private void getBack() {
        // Save repeats the non-blank check from onSaveClick before calling editPassword, so the
        // screen stays open if either password is blank. Discard finishes without sending
        // anything.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save),
                getString(R.string.discard),
                () -> {
                    if (mUserPasswordText.getText().toString().trim().isEmpty()
                            || mAdminPasswordText.getText().toString().trim().isEmpty()) {
                        showError(getString(R.string.input_content_can_not_null));
                    } else {
                        editPassword();
                    }
                },
                this::finish);
    }

    public void getPassword() {
        // The call runs on the IO scheduler, ends at ON_DESTROY and delivers results on the main
        // thread so the views can be updated. The progress dialog appears on subscribe and
        // doFinally removes it after success, after error or on disposal.
        Components.appComponent.zgAlarmService()
                .getContolPassword(getPasswordRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ControlPasswordInfs>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ControlPasswordInfs>> baseResponse) {
                        // Only the first entry of the response is read. A null entry or an empty
                        // list leaves the fields unchanged.
                        ControlPasswordInfs result = baseResponse.getData().isEmpty() ? null : baseResponse.getData().get(0);
                        if (result != null) {
                            mAdminPasswordText.setText(result.getPw_admin());
                            mUserPasswordText.setText(result.getPw_user());
                            // Only the exact string "1" checks the box and sets the loaded state.
                            // Any other value, such as "0", clears both.
                            if (result.getKeypad_lock().equals("1")) {
                                mKeyCheckBox.setChecked(true);
                                loadedKeypadLock = true;
                            } else {
                                mKeyCheckBox.setChecked(false);
                                loadedKeypadLock = false;
                            }
                            if (result.getMenu_lock().equals("1")) {
                                mMenuCheckBox.setChecked(true);
                                loadedMenuLock = true;
                            } else {
                                mMenuCheckBox.setChecked(false);
                                loadedMenuLock = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the fields keep their layout values and both loaded lock
                        // states stay false.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * The screen closes only on success (flag 1). On error or any other flag it stays open with the
     * edits intact, so saving can be retried.
     */
    public void editPassword() {
        // The request is built from the current field and checkbox values when the chain is
        // assembled, on the calling thread, before work moves to the IO scheduler.
        Components.appComponent.zgAlarmService()
                .sendRequest(getPasswprdEditRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.getFlag() == 1) {
                            showError(getString(R.string.save_succeed));
                            finish();
                        } else {
                            showError(getString(R.string.error_code_default));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * The read request carries only the IMEI and user name of the app's current device, as a
     * one-element list under command "00085".
     */
    public BaseRequest<RequestData> getPasswordRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        list.add(data);
        request.setData(list);
        request.setCmd("00085");
        return request;
    }

    /**
     * The write request repeats the identity fields and adds both trimmed passwords under command
     * "80085". Each lock is sent as "1" when checked and "0" otherwise, so a checked keypad lock
     * and an unchecked menu lock give keypadLock "1" and menuLock "0".
     */
    public BaseRequest<RequestData> getPasswprdEditRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        data.pwAdmin = mAdminPasswordText.getText().toString().trim();
        data.pwUser = mUserPasswordText.getText().toString().trim();
        data.keypadLock = mKeyCheckBox.isChecked() ? "1" : "0";
        data.menuLock = mMenuCheckBox.isChecked() ? "1" : "0";
        list.add(data);
        request.setData(list);
        request.setCmd("80085");
        return request;
    }

    /**
     * Does nothing unless a dialog is held and showing. Clearing the field afterwards means a
     * later touch finds nothing to close.
     */
    private void popWindowDismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }
}
