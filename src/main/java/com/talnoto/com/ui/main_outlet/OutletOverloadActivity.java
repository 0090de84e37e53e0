/*
 * Shows and edits the device's overload value. onCreate fetches the current value with the request
 * from getRequest. Entering a number in the input dialog updates the label, stores it in cache and
 * sets clickflag. Save sends cache under command "80010" and closes the screen when the response
 * flag is 1. The back button and the back key both ask to save or discard once an edit was made.
 */
package com.talnoto.com.ui.main_outlet;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OutletOverloadActivity extends BaseActivity {
    private MyApplication app;
    private int op;
    @BindView(R.id.outlet_overload_tv)
    TextView overloadtv;
    /**
     * Last value loaded from the server or typed by the user. This, not the label text, is the
     * value setOverloadData sends.
     */
    private String cache;
    /**
     * Becomes true after the first edit and is never cleared. Both back paths check it.
     */
    private Boolean clickflag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_overload);
        op = 1;
        app = (MyApplication) getApplication();
        showProgressDialog();
        getOverloadData();
    }
    @OnClick(R.id.outlet_overload_back)
    public void onBackClick() {
        if(clickflag){
            getBack();
        }else{
            finish();
        }

    }
    @OnClick(R.id.outlet_overload_save)
    public void onSaveClick() {
        // The check reads the label text, not cache.
        if(overloadtv.getText().toString().isEmpty()){
            Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
        }else{
            op = 0;
            setOverloadData();
        }

    }

    @OnClick(R.id.outlet_overload_linear)
    public void onEditOverLoadClick(){
        InputEditorDialog dialog = new InputEditorDialog(this);
        dialog.setHint(getString(R.string.overload_hint));
        dialog.setTitle(getString(R.string.outlet_overload));
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setFilter(4);
        dialog.setEditListener(result -> {
            // Values above 2000 are clamped, so "2500" becomes "2000", while "1500" passes through
            // unchanged.
            if(Integer.valueOf(result) > 2000){
                result = "2000";
            }

            cache = result;
            // The label shows the value formatted with the unit string. cache keeps only the bare
            // number.
            overloadtv.setText(getString(R.string.unit_spower, result));
            clickflag = true;
            dialog.dismiss();
        });
        dialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(clickflag){
                getBack();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The save branch repeats the empty-label check from onSaveClick. Discard closes the screen
     * without sending.
     */
    private void getBack(){
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save),
                getString(R.string.discard),
                () -> {
                    if(overloadtv.getText().toString().isEmpty()){
                        Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
                    }else{
                        op = 0;
                        setOverloadData();
                    }
                },
                this::finish);
    }

    /**
     * Reads the value only when the flag is 1, and then only from the first list entry. Any other
     * flag leaves the label and cache unchanged without a message.
     */
    private void getOverloadData() {

        Components.appComponent
                .zgAlarmService()
                .sendRequestForResponseData(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> baseResponse) {
                        if(baseResponse.getFlag() == 1) {
                            List<ResponseData> list = baseResponse.getData();
                            String overload = list.get(0).overload;
                            overloadtv.setText(getString(R.string.unit_spower, overload));
                            cache = overload;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void setOverloadData() {
        // Reuses the read request so the IMEI and user name match, then swaps the command and adds
        // the value.
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("80010");
        request.getData().get(0).overload = cache;

        Components.appComponent
                .zgAlarmService()
                .sendRequest(request)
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
                        // Closes on flag 1. On any other flag or an error the screen stays open
                        // with a message.
                        if (baseResponse.getFlag() == 1) {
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
     * Builds a one-entry request with the IMEI and user name taken from the application instance
     * in app. The default command is the one used for reading the value.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        list.add(requestData);
        baseRequest.setData(list);
        baseRequest.setCmd("00010");

        return baseRequest;
    }



}
