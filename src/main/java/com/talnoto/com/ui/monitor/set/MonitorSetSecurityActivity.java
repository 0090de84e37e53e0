/*
 * Lets the user rename a camera and change its device password. The MonitorBean from the Intent
 * supplies the call id and the initial name. The name is edited through an InputEditorDialog and
 * the passwords through three EditTexts. Back offers save or discard. Save validates the fields,
 * sends the password change to the device through P2PHandler, then reports the name and password
 * to the server with an Rx Single. A progress dialog opens on subscribe and closes in doFinally;
 * success finishes the screen, and an error keeps it open with a message.
 */
package com.talnoto.com.ui.monitor.set;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.p2p.core.P2PHandler;
import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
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

public class MonitorSetSecurityActivity extends BaseActivity {

    @BindView(R.id.text_device_name)
    TextView mNameText;
    @BindView(R.id.edit_device_old_password)
    EditText mOldPasswordEdit;
    @BindView(R.id.edit_device_new_password)
    EditText mNewPasswordEdit;
    @BindView(R.id.edit_device_password_again)
    EditText mAgainPasswordEdit;

    /**
     * Set in onPostCreate; setPassword and getRequest read its call id.
     */
    private MonitorBean mMonitorBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_set_security);
        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_set_security);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mMonitorBean = (MonitorBean) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        if (mMonitorBean == null) {
            finish();
            return;
        }

        mNameText.setText(mMonitorBean.getName());
    }

    @Override
    public void onBackPressedSupport() {
        // Back never leaves directly. Save runs the checks and requests and leaves only on server
        // success, while discard falls through to the default back handling.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save), getString(R.string.discard),
                () -> save(), () -> super.onBackPressedSupport());
    }

    @OnClick(R.id.layout_name)
    public void onNameClick() {
        InputEditorDialog dialog = new InputEditorDialog(this);
        dialog.setTitle(getString(R.string.monitor_set_security_device_name));
        // The dialog result only changes the shown text; nothing is sent until save reads it back
        // from mNameText.
        dialog.setEditListener(name -> {
            mNameText.setText(name);
            dialog.dismiss();
        });
        dialog.show();
    }

    public void save() {
        // Checks run in field order and stop at the first failure with its own toast. For example,
        // an empty old password is reported even if the new passwords also differ.
        String name = mNameText.getText().toString().trim();
        String oldPassword = mOldPasswordEdit.getText().toString().trim();
        String newPassword = mNewPasswordEdit.getText().toString().trim();
        String againPassword = mAgainPasswordEdit.getText().toString().trim();

        if (name.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_set_security_device_name_is_null);
            return;
        }
        if (oldPassword.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_set_security_old_password_hint);
            return;
        }
        if (newPassword.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_set_security_new_password_hint);
            return;
        }
        if (againPassword.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_set_security_new_password_again_hint);
            return;
        }
        // The empty checks above guarantee this compares two non-empty trimmed strings.
        if (!TextUtils.equals(newPassword, againPassword)) {
            ToastUtils.showShort(R.string.monitor_set_security_new_password_not_consistent);
            return;
        }

        setPassword(oldPassword, newPassword);
    }

    private void setPassword(String oldPassword, String newPassword) {
        // The device call is fired and not awaited, and the server request starts right after it
        // whatever the device does.
        P2PHandler.getInstance().setDevicePassword(mMonitorBean.getCallId(), oldPassword, newPassword);
        edit();
    }

    private void edit() {
        // subscribeOn runs the request on the IO scheduler, the lifecycle transformer ends it on
        // ON_DESTROY, and observeOn delivers results on the main thread for the toast and dialogs.
        Components.appComponent.zgAlarmService().sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe is called on the subscribing thread, so the dialog appears
                        // before the request runs. doFinally closes it on success, error or
                        // disposal.
                        MonitorSetSecurityActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort(R.string.operate_succeed);
                        // The screen closes only after the server confirms.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> datas = new ArrayList<>();
        RequestData data = new RequestData();
        // username comes from the application's stored user, and uuid is the bean's call id.
        data.username = MyApplication.sharedInstance().getUserName();
        data.uuid = mMonitorBean.getCallId();
        data.ipcName = mNameText.getText().toString().trim();
        // The confirmation field is sent; save has already checked that it equals the new
        // password.
        data.ipcPassword = mAgainPasswordEdit.getText().toString().trim();
        datas.add(data);
        request.setData(datas);
        request.setCmd("90090");
        return request;
    }
}
