/*
 * Loads three SMS notification switches (arm, disarm, home) for the current device and user from
 * the alarm service and shows them as check boxes. It saves the boxes back when the user taps
 * save. Both calls build their payload with getRequest, run on an IO thread, deliver results on
 * the main thread and are cancelled at ON_DESTROY. A progress dialog is shown on subscribe and
 * dismissed when the call ends. Leaving through the back button or the back key compares the boxes
 * with the loaded values and either asks whether to save first or closes at once.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;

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
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArmSMSSettingActivity extends BaseActivity {
    @BindView(R.id.checkbox_arm_sms)
    CheckBox checkboxarm;
    @BindView(R.id.checkbox_disarm_sms)
    CheckBox checkboxdisarm;
    @BindView(R.id.checkbox_home_sms)
    CheckBox checkboxhome;
    private MyApplication app;
    /**
     * loadedArm to loadedHome hold the values last loaded from the server, and comparing
     * them with the boxes tells whether anything is unsaved. If loading fails they stay false, so
     * any checked box counts as a change.
     */
    private Boolean clickflag = false;
    private Boolean loadedArm = false;
    private Boolean loadedDisarm = false;
    private Boolean loadedHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_setting_sms);
        ButterKnife.bind(this);
        // app must be set before getArmSMS, because getRequest reads the IMEI and user name from
        // it.
        app = (MyApplication) getApplication();
        getArmSMS();
        init();
    }

    @OnClick(R.id.arm_setting_sms_back)
    public void onBackClick() {
        // All three boxes are compared here, because each toggle handler sets clickflag from its
        // own box only. For example, if arm was changed and then disarm was toggled twice,
        // clickflag is false, but arm still differs, so the prompt is shown.
        if (loadedArm != checkboxarm.isChecked() || loadedDisarm != checkboxdisarm.isChecked() || loadedHome != checkboxhome.isChecked()) {
            clickflag = true;
        }
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.arm_setting_sms_arm)
    public void onSMSArmClick() {
        // Tapping the row flips the box. The flag is true only while this box differs from its
        // loaded value: toggling a loaded-false box twice gives true and then false.
        checkboxarm.setChecked(!checkboxarm.isChecked());
        if (loadedArm != checkboxarm.isChecked()) {
            clickflag = true;
        } else {
            clickflag = false;
        }

    }

    @OnClick(R.id.arm_setting_sms_disarm)
    public void onSMSDisarmClick() {
        checkboxdisarm.setChecked(!checkboxdisarm.isChecked());
        if (loadedDisarm != checkboxdisarm.isChecked()) {
            clickflag = true;
        } else {
            clickflag = false;
        }
    }

    @OnClick(R.id.arm_setting_sms_home)
    public void onSMSHomeClick() {
        checkboxhome.setChecked(!checkboxhome.isChecked());
        if (loadedHome != checkboxhome.isChecked()) {
            clickflag = true;
        } else {
            clickflag = false;
        }
    }

    @OnClick(R.id.arm_setting_sms_save)
    public void onSaveClick() {
        setArmSMS();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key makes the same decision as the on-screen back button. For this key
        // super.onKeyDown is not called, and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadedArm != checkboxarm.isChecked() || loadedDisarm != checkboxdisarm.isChecked() || loadedHome != checkboxhome.isChecked())
                clickflag = true;
            if (clickflag) {
                getBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // asks whether to save the changed settings before leaving
    private void getBack() {
        // Choosing save runs setArmSMS, which only closes the screen on success; choosing discard
        // closes it without sending anything.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard), () -> setArmSMS(), this::finish);
    }

    //init page
    public void init() {

    }

    //get arm sms
    private void getArmSMS() {

        // The load request keeps the default command from getRequest. Observing on the main thread
        // is required because onSuccess writes to the check boxes.
        Components.appComponent
                .zgAlarmService()
                .sendRequestForResponseData(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<List<ResponseData>>>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(
                        new SingleObserver<BaseResponse<List<ResponseData>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgressDialog();
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<ResponseData>> value) {
                            if (value.getFlag() == 1) {
                                // Only the first element of the returned list is read, so a
                                // success reply needs at least one entry. A field equal to "1"
                                // checks its box; any other value, null included, leaves it
                                // unchecked.
                                ResponseData data = value.getData().get(0);
                                checkboxarm.setChecked(TextUtils.equals(data.arm, "1"));
                                checkboxdisarm.setChecked(TextUtils.equals(data.disarm, "1"));
                                checkboxhome.setChecked(TextUtils.equals(data.home, "1"));
                                // The loaded values are taken from the boxes after they are set,
                                // so both always agree right after a successful load. On a flag
                                // other than 1 the boxes and the loaded values keep their earlier
                                // state.
                                loadedArm = checkboxarm.isChecked();
                                loadedDisarm = checkboxdisarm.isChecked();
                                loadedHome = checkboxhome.isChecked();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError(ThrowableTool.getDisplayMessage(e, true));
                        }
                    }

            );

    }

    private void setArmSMS() {
        // getRequest returns a new one-element list on every call, so editing element 0 here does
        // not affect any other request. The save command replaces the load command.
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("80073");
        // Each box is sent as "1" when checked and "0" when not; for example, arm checked with the
        // other two clear gives arm "1", disarm "0", home "0".
        request.getData().get(0).arm = checkboxarm.isChecked() ? "1" : "0";
        request.getData().get(0).disarm = checkboxdisarm.isChecked() ? "1" : "0";
        request.getData().get(0).home = checkboxhome.isChecked() ? "1" : "0";
        Components.appComponent
                .zgAlarmService()
                .sendRequest(request)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseResponse>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(
                        new SingleObserver<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgressDialog();
                        }

                        @Override
                        public void onSuccess(BaseResponse value) {
                            // The screen closes only when the server answers flag 1; on error or
                            // any other flag it stays open with the choices intact.
                            if (value.getFlag() == 1) {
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
                    }

            );

    }

    /**
     * builds the request for the current device and user
     *
     * @return baseRequest
     */
    public BaseRequest<RequestData> getRequest() {
        // Every request carries exactly one RequestData that holds the device IMEI and user name,
        // with the load command as the default.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> requestDataList = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        requestDataList.add(requestData);
        request.setData(requestDataList);
        request.setCmd("00073");
        return request;
    }

}
