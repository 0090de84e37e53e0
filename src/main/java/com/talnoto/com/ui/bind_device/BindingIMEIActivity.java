/*
 * Turns a typed IMEI into a hub check. onNextClick trims the field and rejects an empty one, then
 * checkImei sends the request and, on a good reply, moves on to the SIM step. checkImei is static
 * and works only through the activity it is given, so its progress dialog, error toasts, lifecycle
 * binding and navigation all belong to that activity.
 */
package com.talnoto.com.ui.bind_device;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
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
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a hub's IMEI typed by hand, asks the server which kind of hub it is and opens
 * BindingSimActivity with "imei" and "type".
 */
public class BindingIMEIActivity extends BaseActivity {

    EditText mIMEIEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_imei);
        ButterKnife.bind(this);
        setTitle(R.string.input_imei);
    }

    void onNextClick() {
        // Surrounding spaces are dropped, so a field of blanks counts as empty and no request is
        // sent.
        String imei = mIMEIEdit.getText().toString().trim();
        if (imei.isEmpty()) {
            showError(getString(R.string.imei_can_not_null));
            return;
        }
        checkImei(this, imei);
    }

    /**
     * Sends the IMEI check (cmd 80003); the hub's type from the reply goes with the IMEI to
     * BindingSimActivity, and the asking screen closes.
     */
    public static void checkImei(BaseActivity activity, String imei) {
        // The request carries one item: the IMEI and the signed-in user's name from MyApplication.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> data = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = imei;
        requestData.userName = MyApplication.sharedInstance().getUserName();
        data.add(requestData);
        request.setData(data);
        request.setCmd(FinalVariableLibrary.CHECK_IMEI_CMD);
        // The call runs on an io thread and is dropped when the activity reaches ON_DESTROY.
        // Results come on the main thread, and doFinally closes the progress dialog after success,
        // error or disposal.
        Components.appComponent
                .zgAlarmService().sendRequestForResponseData(request)
                .subscribeOn(Schedulers.io())
                .compose(activity.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        // Only flag 1 with at least one data item moves on, taking the type of the
                        // first item; any other reply shows nothing and leaves the screen open.
                        if (response.getFlag() == 1 && !response.getData().isEmpty()) {
                            Intent intent = new Intent(activity, BindingSimActivity.class);
                            intent.putExtra("imei", imei);
                            intent.putExtra("type", response.getData().get(0).type);
                            activity.startActivity(intent);
                            // Closing the asking screen means Back from BindingSimActivity does
                            // not return to it.
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }
}
