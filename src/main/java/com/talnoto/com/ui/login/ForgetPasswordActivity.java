/*
 * Shows the result of one find-password request, sent when the screen opens, for the account
 * passed in the "emei" intent extra. onCreate inflates the layout and binds the text view before
 * onPostCreate starts the request, so the view exists before any response can write to it. The
 * call runs on an IO thread and is cut off at ON_DESTROY. Its result arrives on the main thread,
 * with a progress dialog shown on subscribe and dismissed when the stream ends.
 */
package com.talnoto.com.ui.login;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the find-password request as soon as the screen opens, using the "emei" extra as the
 * account name. On success it shows the result text; on failure it shows an error message.
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and written only from onSuccess, which runs on the main
     * thread.
     */
    @BindView(R.id.password_register_text)
    TextView mPasswordRegisterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_register);
        ButterKnife.bind(this);
        setTitle(R.string.forget_password);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        registerFindPassword();
    }

    private void registerFindPassword() {
        // doFinally dismisses the dialog after success or error, and also when the lifecycle
        // binding disposes the stream at ON_DESTROY.
        Components.appComponent.zgAlarmService()
                .sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().<BaseResponse>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog).subscribe(new SingleObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                showProgressDialog();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(BaseResponse response) {
                // Rereads the same extra that getRequest sent as the name, so the message names
                // the account that was queried.
                mPasswordRegisterText.setText(getString(R.string.password_register_text1) + getIntent().getStringExtra("emei") + getString(R.string.password_register_text2));
            }

            @Override
            public void onError(Throwable e) {
                showError(ThrowableTool.getDisplayMessage(e, true));
            }
        });
    }

    /**
     * 找回密码
     */
    private BaseRequest<RequestData> getRequest() {
        // The data list holds a single entry that carries only the account name, under command
        // "90010".
        BaseRequest<RequestData> request = new BaseRequest<>();
        RequestData data = new RequestData();
        List<RequestData> list = new ArrayList<>();
        data.name = getIntent().getStringExtra("emei");
        list.add(data);
        request.setData(list);
        request.setCmd("90010");
        return request;
    }

}
