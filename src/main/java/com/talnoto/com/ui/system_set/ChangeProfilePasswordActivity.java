/*
 * Runs a password change in three steps: onComfirmClick checks the three fields, changePassword
 * sends the request that getRequest builds, and a delivered reply saves the new password, shows a
 * message and closes the screen. The forget-password entry leaves this flow and opens
 * ForgetPasswordActivity instead. Both the request and that entry take the account name from app,
 * which onCreate sets.
 */
package com.talnoto.com.ui.system_set;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.login.ForgetPasswordActivity;
import com.talnoto.com.util.AESUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the account password: the old one and the new one twice are checked here, the change is
 * sent (cmd 10001) and the new password is saved encrypted as the login screen saves it.
 */
public class ChangeProfilePasswordActivity extends BaseActivity {

    EditText oldPsw;
    EditText newPsw1;
    EditText newPsw2;

    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_profile_password);
        ButterKnife.bind(this);
        setTitle(R.string.change_password);
        app = (MyApplication) getApplication();
    }

    void onForgetPasswordClick() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("emei", app.getUserName());
        startActivity(intent);
    }

    void onComfirmClick() {
        String old = oldPsw.getText().toString().trim();
        String psw1 = newPsw1.getText().toString().trim();
        String psw2 = newPsw2.getText().toString().trim();
        // Checks run in this order and only the first failure is shown; lengths are counted after
        // trimming and must be 6 to 16. Example: old "abc" with new "12345" in both fields fails
        // on length (5 < 6) before the match test, while "1234567" and "1234568" pass length and
        // fail the match.
        if (old.isEmpty() || psw1.isEmpty()) {
            showError(getString(R.string.please_input_password));
        } else if (psw2.isEmpty()) {
            showError(getString(R.string.please_input_password_again));
        } else if (psw1.length() < 6 || psw1.length() > 16) {
            showError(getString(R.string.password_length_error));
        } else if (!TextUtils.equals(psw1, psw2)) {
            showError(getString(R.string.new_password_not_consistent));
        } else {
            changePassword(old, psw1);
        }
    }

    private void changePassword(String old, String password) {
        // This follows the same pattern as the other server calls. The request is sent on an io
        // thread, dropped at ON_DESTROY and handled on the main thread, and doFinally closes the
        // progress dialog whatever the outcome.
        Components.appComponent.zgAlarmService()
                .sendRequest(getRequest(old, password))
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
                    public void onSuccess(BaseResponse response) {
                        // The new password replaces "userPsw" in the "fortress" preferences,
                        // encrypted by AESUtil.encrypt; if encryption throws, encrypt gives "" and
                        // that empty string is stored.
                        getSharedPreferences("fortress", MODE_PRIVATE).edit()
                                .putString("userPsw", AESUtil.encrypt(AESUtil.AESkey, password))
                                .apply();
                        showError(getString(R.string.change_succeed));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * The account name with the old password and the new one.
     */
    private BaseRequest<RequestData> getRequest(String old, String password) {
        // The old password goes in password and the new one in newPassword, next to the account
        // name; the second copy typed for confirmation is not sent.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.name = app.getUserName();
        data.password = old;
        data.newPassword = password;
        list.add(data);
        request.setData(list);
        request.setCmd(FinalVariableLibrary.CHANGE_USER_PSW);
        return request;
    }
}
