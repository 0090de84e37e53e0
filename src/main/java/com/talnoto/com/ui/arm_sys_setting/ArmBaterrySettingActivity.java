/*
 * Shows and edits which alerts (SMS, voice, call, siren) are on for one battery event, chosen by
 * the "INTENT_EXTRA_DATA" string extra. After onCreate binds the layout, onPostCreate loads the
 * current settings with command "00074", and each check image is made visible for "1" and gone
 * otherwise. Taps toggle those images and set mSaveFlag. The visibility of the four images is the
 * only record of the choices, and getSetBaterryRequest reads it back into "1"/"0" strings for
 * command "80074". Pressing back with unsaved taps asks whether to save or discard, and a
 * successful save closes the screen.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArmBaterrySettingActivity extends BaseActivity{

    /**
     * Set true by any toggle and never cleared in this class; it only decides whether back shows
     * the save-or-discard dialog.
     */
    private boolean mSaveFlag = false;

    @BindView(R.id.layout_sms)
    View mSmsLayout;
    @BindView(R.id.img_sms)
    ImageView mSmsImage;
    @BindView(R.id.img_voice)
    ImageView mVoiceImage;
    @BindView(R.id.img_call)
    ImageView mCallImage;
    @BindView(R.id.img_siren)
    ImageView mSirenImage;

    @BindView(R.id.layout_call)
    View mCallLayout;
    @BindView(R.id.layout_siren)
    View mSirenLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_batterry_setting);
        ButterKnife.bind(this);

        // The event number drives both the title and the request fields, so without it the screen
        // closes before binding any rows or sending a request.
        String num = getIntent().getStringExtra("INTENT_EXTRA_DATA");
        if (num==null){
            finish();
            return;
        }
        // Call and siren rows are hidden here and shown again only for event 0, so events 1 to 3
        // offer only SMS and voice; a value outside 0 to 3 leaves the title unset.
        mCallLayout.setVisibility(View.GONE);
        mSirenLayout.setVisibility(View.GONE);

        switch (Integer.parseInt(num)) {
            case 0:
                setTitle(R.string.power_off_sms);
                mCallLayout.setVisibility(View.VISIBLE);
                mSirenLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                setTitle(R.string.power_on_sms);
                break;
            case 2:
                setTitle(R.string.power_low_sms);
                break;
            case 3:
                setTitle(R.string.sensors_power_low_sms);
                break;
        }
        // The terminal entry at the app's current position decides the SMS row: type "5" hides it,
        // but mSmsImage's visibility is still sent as the sms field on save.
        String type = ListInfosEntity.getTerminalListInfos().get(MyApplication.
                sharedInstance().getPosition()).getType();
        switch (type){
            case "5":
                mSmsLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Save sends the request, and the screen closes only after a flag-1 reply; discard
        // finishes without sending anything.
        if (mSaveFlag){
            showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                    getString(R.string.save), getString(R.string.discard), this::setBaterryNotifyInfo, this::finish);
        }else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The load runs here, after onCreate has bound the views, so the response handler can set
        // the images.
        getBaterryNotifyInfo();
    }

    /**
     * Each click handler flips its image between GONE and VISIBLE; for example, a visible SMS
     * check becomes gone and is later sent as sms "0".
     */
    @OnClick(R.id.layout_sms) public void onSmsClick(){
        mSaveFlag = true;
        mSmsImage.setVisibility(mSmsImage.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.layout_voice) public void onVoiceClick(){
        mSaveFlag = true;
        mVoiceImage.setVisibility(mVoiceImage.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.layout_call) public void onCallClick(){
        mSaveFlag = true;
        mCallImage.setVisibility(mCallImage.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.layout_siren) public void onSirenClick(){
        mSaveFlag = true;
        mSirenImage.setVisibility(mSirenImage.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    private void getBaterryNotifyInfo() {
        // The request runs on the io scheduler, its result arrives on the main thread, and it is
        // disposed at ON_DESTROY; the progress dialog opens on subscribe and doFinally dismisses
        // it on success, error or disposal.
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
                        // Only flag 1 updates the screen, from the first data element; a field
                        // equal to "1" shows its check and any other value, null included, hides
                        // it.
                        if (response.getFlag()==1) {
                            mSmsImage.setVisibility(TextUtils.equals(response.getData().get(0).sms, "1") ? View.VISIBLE : View.GONE);
                            mVoiceImage.setVisibility(TextUtils.equals(response.getData().get(0).voice, "1") ? View.VISIBLE : View.GONE);
                            mCallImage.setVisibility(TextUtils.equals(response.getData().get(0).call, "1") ? View.VISIBLE : View.GONE);
                            mSirenImage.setVisibility(TextUtils.equals(response.getData().get(0).siren, "1") ? View.VISIBLE:View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the images keep their layout visibility and the user sees the
                        // mapped error message.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Called from the save choice of the back dialog, with the same threading, lifecycle binding
     * and progress handling as the load.
     */
    private void setBaterryNotifyInfo() {
        Components.appComponent.zgAlarmService().sendRequest(getSetBaterryRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().<BaseResponse>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only flag 1 means the toggles were stored and closes the screen. Any
                        // other flag shows an error and keeps the toggles for another try.
                        if (response.getFlag() == 1) {
                            Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));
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
     * Builds a one-element list with the IMEI and user name from the application singleton and the
     * event number re-read from the intent; command "00074" asks for the current settings.
     */
    public BaseRequest<RequestData> getRequest(){
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> requests = new ArrayList<>();
        RequestData request = new RequestData();
        request.IMEI = MyApplication.sharedInstance().getImei();
        request.userName = MyApplication.sharedInstance().getUserName();
        String num = getIntent().getStringExtra("INTENT_EXTRA_DATA");
        request.num = num;
        requests.add(request);
        baseRequest.setData(requests);
        baseRequest.setCmd("00074");
        return baseRequest;
    }

    /**
     * Uses the same identity fields as getRequest and adds four flags taken from image visibility.
     * For example, SMS and siren visible with voice and call gone gives sms "1", voice "0", call
     * "0", siren "1", sent under command "80074".
     */
    public BaseRequest<RequestData> getSetBaterryRequest(){
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> requests = new ArrayList<>();
        RequestData request = new RequestData();
        request.IMEI = MyApplication.sharedInstance().getImei();
        request.userName = MyApplication.sharedInstance().getUserName();
        String num = getIntent().getStringExtra("INTENT_EXTRA_DATA");
        request.num = num;
        request.sms = mSmsImage.getVisibility()==View.VISIBLE ? "1" : "0";
        request.voice = mVoiceImage.getVisibility()==View.VISIBLE ? "1" : "0";
        request.call = mCallImage.getVisibility()==View.VISIBLE ? "1" : "0";
        request.siren = mSirenImage.getVisibility()==View.VISIBLE ? "1" : "0";
        requests.add(request);
        baseRequest.setData(requests);
        baseRequest.setCmd("80074");
        return baseRequest;
    }
}
