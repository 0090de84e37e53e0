/*
 * Lets the user view and change two delays in seconds: the arm delay, sent as exitDelay, and the
 * SOS delay, sent as entryDelay. onCreate loads the current values with command "00070". Each row
 * opens an input dialog limited to three characters, and values above 180 are capped. The labels
 * show values formatted with R.string.unit_second, while armtext and sostext hold the bare numbers
 * that are actually sent, under command "80070". clickflag records edits, so leaving by the back
 * button or the back key asks whether to save or discard.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.talnoto.com.ui.custom.InputLimitsEditorDialog;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArmDelaySettingActivity extends BaseActivity {

    @BindView(R.id.arm_delay_arm_setting_tv)
    TextView arm;
    @BindView(R.id.arm_delay_sos_setting_tv)
    TextView sos;
    /**
     * These hold the numbers without the unit; they stay null until the load reply or a dialog
     * edit sets them.
     */
    private  String armtext;
    private  String sostext;
    private MyApplication app;
    /**
     * Set true by any dialog edit and never reset here; it only decides whether leaving shows the
     * save-or-discard dialog.
     */
    private Boolean clickflag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_delay_setting);
        ButterKnife.bind(this);
        // getRequest reads identity from app, so app must be assigned before getArmDelaySetting
        // runs.
        app=(MyApplication)getApplication();
        clickflag=false;
        getArmDelaySetting();
    }

    @OnClick(R.id.base_back)
    public void onBackClick() {
        if(clickflag){
            getBack();
        }else{
            finish();
        }
    }

    @OnClick(R.id.save)
    public void onSaveClick(){

        // The check reads the TextViews, not armtext or sostext, and blocks saving only when a
        // label shows no text.
        if(arm.getText().toString().isEmpty()||sos.getText().toString().isEmpty()){
            Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
        }else{
            setArmDelaySetting();
        }

    }

    @OnClick({R.id.arm_delay_arm_setting})
    public void onArmClick() {
        InputLimitsEditorDialog dialog = new InputLimitsEditorDialog(this);
        dialog.setTitle(getString(R.string.change_arm_delay));
        dialog.setHint(arm.getText().toString());
        dialog.setLimitsHint("0-180s");
        // Three characters allow values up to 999, so values from 181 up pass the filter and are
        // capped in the listener below.
        dialog.setLengthFilter(3);
        dialog.setEditListener((text -> {
            arm.setText(getString(R.string.unit_second,text));
            armtext=text;
            // The label first shows the input as typed and is rebuilt when the value is above 180:
            // "250" becomes armtext "180" with an arm_big toast, while "90" stays as typed.
            if(Integer.valueOf(text)>180)
            {   armtext="180";
                arm.setText(getString(R.string.unit_second,armtext));
                Util.showToastBottom(getApplicationContext(), getString(R.string.arm_big));
            }
            clickflag=true;
            dialog.dismiss();
        }));
        dialog.show();
    }

    @OnClick(R.id.arm_delay_sos_setting)
    public void onSosClick(){

        InputLimitsEditorDialog dialog=new InputLimitsEditorDialog(this);
        dialog.setTitle(getString(R.string.change_sos_delay));
        dialog.setHint(sos.getText().toString());
        dialog.setLimitsHint("0-180s");
        dialog.setLengthFilter(3);
        // Works like the arm dialog but stores into sostext and uses the entry_big toast when
        // capping to 180.
        dialog.setEditListener((text -> {
            sos.setText(getString(R.string.unit_second,text));
            sostext=text;
            if(Integer.valueOf(text)>180)
            {    sostext="180";
                sos.setText(getString(R.string.unit_second,sostext));
                Util.showToastBottom(getApplicationContext(), getString(R.string.entry_big));
            }
            clickflag=true;
            dialog.dismiss();
        }));
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same choice as the on-screen back button, and super is skipped,
        // so the default back handling does not also run.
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
     * Save re-checks the labels and sends the request, and the screen stays open until a flag-1
     * reply; discard finishes without sending.
     */
    private void getBack(){
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard),
                ()->{
                    if(arm.getText().equals("")||sos.getText().equals("")){
                        Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
                    }else{
                        setArmDelaySetting();
                    }
                },
                ()->{
                    finish();
                });
    }


    private void getArmDelaySetting(){
        // Runs on the io scheduler, delivers on the main thread and is disposed at ON_DESTROY; on
        // flag 1 the first data element fills both labels and the stored numbers.
        Components.appComponent.zgAlarmService().sendRequestForResponseData(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().<BaseResponse<List<ResponseData>>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        if(response.getFlag()==1){
                            ResponseData data=response.getData().get(0);
                            arm.setText(getString(R.string.unit_second,data.exitDelay));
                            sos.setText(getString(R.string.unit_second,data.entryDelay));
                            armtext=data.exitDelay;
                            sostext=data.entryDelay;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void setArmDelaySetting(){
        // Reuses getRequest's single element, switches the command to "80070" and sends the stored
        // numbers, not the label text.
        BaseRequest<RequestData> request= getRequest();
        request.setCmd("80070");
        request.getData().get(0).exitDelay = armtext;
        request.getData().get(0).entryDelay = sostext;
        Components.appComponent.zgAlarmService().sendRequestForResponseData(request)
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().<BaseResponse<List<ResponseData>>>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        // The screen closes only when flag 1 confirms the save; any other flag
                        // shows an error and keeps the edits.
                        if (response.getFlag() == 1) {
                            Util.showToastBottom(getApplicationContext(), getString(R.string.save_succeed));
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
     * Builds one element carrying the IMEI and user name from app; command "00070" is the read,
     * and setArmDelaySetting replaces it for the save.
     */
    public BaseRequest<RequestData> getRequest(){
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> requests = new ArrayList<>();
        RequestData request = new RequestData();
        request.IMEI = app.getImei();
        request.userName = app.getUserName();
        requests.add(request);
        baseRequest.setData(requests);
        baseRequest.setCmd("00070");
        return baseRequest;
    }
}
