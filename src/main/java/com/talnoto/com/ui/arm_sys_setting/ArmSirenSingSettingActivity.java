/*
 * Loads a terminal's siren and ring settings from the server, lets the user edit them, and sends
 * them back. On create it hides the GSM row for terminal types "2" and "5", then getSiren sends
 * the request built by getRequest and fills the checkbox and the three texts from the reply.
 * Number dialogs edit the ring time, capped at 3600, and the GSM and PSTN counts, capped at 20,
 * and each edit sets clickflag. save checks the values and calls setSiren, which reuses
 * getRequest, switches the command and closes the screen when the server accepts. Leaving by the
 * back button or the back key asks to save or discard when clickflag is set or the siren box
 * differs from loadedSiren.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
import com.talnoto.com.ui.custom.InputLimitsEditorDialog;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArmSirenSingSettingActivity extends BaseActivity {

    @BindView(R.id.siren_and_ring_checkbox)
    CheckBox mSirenCheckBox;
    @BindView(R.id.siren_and_ring_time_tv)
    TextView mRingTimeText;
    @BindView(R.id.siren_and_ring_gsm)
    View mGsmLayout;
    @BindView(R.id.siren_and_ring_gsm_tv)
    TextView mGsmText;
    @BindView(R.id.siren_and_ring_pstn_tv)
    TextView mPstnText;
    /**
     * True once a value has been edited or the siren box differs from its loaded state. Leaving
     * asks to save only when it is true. loadedSiren holds the siren state as loaded from the
     * server; if loading fails it stays false, like the box.
     */
    private Boolean clickflag = false;
    private Boolean loadedSiren = false;
    private MyApplication app;
    private Dialog popWindow;
    /**
     * Raw seconds value without the unit text that mRingTimeText shows, so save and setSiren read
     * this field instead of parsing the label. It stays null until loading succeeds or the user
     * enters a time.
     */
    private String sirenTime;

    public void initialize() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_siren_and_ring_setting);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        // Terminal type of the selected device, found by the application's position index in the
        // shared terminal list. For types "2" and "5" the GSM row is hidden, but save still parses
        // and sends mGsmText's text.
        String type = ListInfosEntity.getTerminalListInfos().get(app.getPosition()).getType();
        switch (type) {
            case "2":
                mGsmLayout.setVisibility(View.GONE);
                break;
            case "5":
                mGsmLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The request is asynchronous, so the controls are filled only later in getSiren's
        // onSuccess.
        getSiren();
        initialize();
    }

    @OnClick(R.id.siren_and_ring_back)
    public void onBackClick() {
        // Like the back key, a siren box that differs from its loaded state counts as unsaved.
        if (mSirenCheckBox.isChecked() != loadedSiren) {
            clickflag = true;
        }
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.siren_and_ring_save)
    public void onSavekClick() {
        save();
    }

    @OnClick(R.id.siren_and_ring_sos)
    public void onSosSirenClick() {
        // Leaves clickflag to the value edits: leaving compares the box with its loaded state, so
        // toggling back to the original value is no change and an edited value stays pending.
        mSirenCheckBox.setChecked(!mSirenCheckBox.isChecked());
    }

    @OnClick(R.id.siren_and_ring_time)
    public void onRingTimeClick() {

        InputLimitsEditorDialog dialog = new InputLimitsEditorDialog(this);
        dialog.setTitle(getString(R.string.change_sing_time));
        // Entry is limited to four characters; the listener enforces only the upper bound.
        dialog.setLengthFilter(4);
        dialog.setLimitsHint(getString(R.string.unit_second, "0-3600"));
        dialog.setHint(mRingTimeText.getText().toString());
        dialog.setEditListener(time -> {
            sirenTime = time;
            // Values above 3600 are clamped rather than rejected: entering 5000 stores "3600",
            // shows the siren_big error and still marks the screen as edited.
            if (Integer.valueOf(sirenTime) > 3600){
                sirenTime = "3600";
                showError(getString(R.string.siren_big));
            }
            // The label gets the unit text, which is why sirenTime and not the label is the value
            // sent.
            mRingTimeText.setText(getString(R.string.unit_second, sirenTime));
            dialog.dismiss();
            clickflag = true;
        });
        dialog.show();
    }

    @OnClick(R.id.siren_and_ring_gsm)
    public void onGSMRingingClick() {
        InputLimitsEditorDialog dialog = new InputLimitsEditorDialog(this);
        dialog.setTitle(getString(R.string.change_sing_gsm));
        dialog.setLengthFilter(4);
        // Only a hint; the listener caps the value, so 25 becomes "20" with the gsm_big error.
        dialog.setLimitsHint("1-20");
        dialog.setHint(mGsmText.getText().toString());
        dialog.setEditListener(gsm -> {

            if (Integer.valueOf(gsm) > 20) {
                showError(getString(R.string.gsm_big));
                gsm = "20";
            }
            mGsmText.setText(gsm);
            dialog.dismiss();
            clickflag = true;
        });
        dialog.show();
    }

    @OnClick(R.id.siren_and_ring_ptsn)
    public void onPSTNingingClick() {
        InputLimitsEditorDialog dialog = new InputLimitsEditorDialog(this);
        dialog.setTitle(getString(R.string.change_sing_ptsn));
        dialog.setLengthFilter(4);
        // Same handling as the GSM dialog: 35 becomes "20" with the pstn_big error, and 0 is kept.
        dialog.setLimitsHint("0-20");
        dialog.setHint(mPstnText.getText().toString());
        dialog.setEditListener(ptsn -> {

            if (Integer.valueOf(ptsn) > 20) {
                showError(getString(R.string.pstn_big));
                ptsn = "20";
            }
            mPstnText.setText(ptsn);
            dialog.dismiss();
            clickflag = true;
        });
        dialog.show();
    }

    /**
     * Save runs the same checks as the save button, so the screen closes only when the server
     * accepts; discard finishes at once without sending anything.
     */
    private void getBack() {
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard),
                this::save, this::finish);
    }

    private void getSiren() {
        // Runs on the io scheduler, delivers on the main thread and is disposed at ON_DESTROY, so
        // callbacks do not reach a destroyed screen. doFinally hides the progress dialog shown in
        // onSubscribe on success and on failure.
        Components.appComponent.zgAlarmService().sendRequestForResponseData(getRequest())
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
                    public void onSuccess(BaseResponse<List<ResponseData>> value) {
                        // Only the first item of the response list is read.
                        ResponseData responseData = value.getData().get(0);

                        // "1" means on and any other value means off. loadedSiren keeps the
                        // loaded state for later change checks.
                        if (TextUtils.equals(responseData.siren, "1")) {
                            mSirenCheckBox.setChecked(true);
                            loadedSiren = true;
                        } else {
                            loadedSiren = false;
                            mSirenCheckBox.setChecked(false);
                        }
                        mRingTimeText.setText(getString(R.string.unit_second, responseData.sirenTimer));
                        // Keeps sirenTime in step with the shown time, because saving reads sirenTime.
                        sirenTime = responseData.sirenTimer;
                        mGsmText.setText(responseData.gsmRing);
                        mPstnText.setText(responseData.pstnRing);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }


    private void setSiren() {
        // Starts from the same IMEI and user name payload as the load request; only the command
        // code differs, "80075" here against "00075".
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("80075");
        // Sent as "1" or "0", the same encoding getSiren reads.
        request.getData().get(0).siren = mSirenCheckBox.isChecked() ? "1" : "0";
        request.getData().get(0).sirenTimer = sirenTime;
        // GSM and PSTN are taken from the labels with surrounding whitespace trimmed.
        request.getData().get(0).gsmRing = mGsmText.getText().toString().trim();
        request.getData().get(0).pstnRing = mPstnText.getText().toString().trim();

        Components.appComponent.zgAlarmService().sendRequestForResponseData(request)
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
                    public void onSuccess(BaseResponse<List<ResponseData>> value) {
                        // The screen closes only after the server confirms with flag 1. On error or
                        // any other flag it stays open so the user can retry.
                        if (value.getFlag() == 1) {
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
     * Builds a request holding exactly one RequestData with the app's IMEI and user name and the
     * load command "00075". setSiren relies on that single item at index 0.
     */
    private BaseRequest<RequestData> getRequest() {

        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> datas = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        datas.add(data);

        request.setData(datas);
        request.setCmd("00075");
        return request;
    }

    private void save() {

        // Parses sirenTime and both labels as integers and sends only when they are within 3600,
        // 20 and 20; for example 120, 5 and 0 pass.
        if (!mRingTimeText.getText().equals("") && !mGsmText.getText().equals("") && !mPstnText.getText().equals("") &&
                Integer.valueOf(sirenTime) <= 3600 && Integer.valueOf(mGsmText.getText().toString()) <= 20 &&
                Integer.valueOf(mPstnText.getText().toString()) <= 20) {
            setSiren();
        } else if (mRingTimeText.getText().toString().isEmpty() || mGsmText.getText().toString().isEmpty() ||
                mPstnText.getText().toString().isEmpty()) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same check as onBackClick, so the back key and the back button decide alike.
                if (mSirenCheckBox.isChecked() != loadedSiren) {
                    clickflag = true;
                }
                if (clickflag) {
                    getBack();
                } else {
                    finish();
                }
                // super.onKeyDown is skipped for the back key, so the base class's own back
                // handling is not run from this method.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消pop弹出框
     */
    private void popWindowDismiss() {
        // The reference is cleared after dismissing, so a later call finds null and does nothing.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    /**
     * 点击屏幕 取消pop弹出框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch that reaches the activity runs the dismiss check before the normal touch
        // handling.
        popWindowDismiss();
        return super.onTouchEvent(event);
    }

}
