/*
 * Loads the alarm device's hint sound, alarm sound and key-tone settings with command "00076",
 * lets the user edit them, and saves them with command "80076". onCreate binds the views and calls
 * init, which calls getSound; getSound fills the views only when the reply's flag is 1. Tapping a
 * row opens a one-digit dialog, and tapping the key-tone row flips the checkbox. Leaving through
 * the on-screen back button or the back key asks whether to save when there are unsaved changes,
 * and closes at once otherwise. Saving needs both sound values to be non-empty. The screen closes
 * only on a flag-1 reply.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;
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

/**
 * 系统设置-设置提示音
 */
public class ArmVolumeSettingActivity extends BaseActivity {

    @BindView(R.id.key_tone_checkbox)
    CheckBox mKeytoneCheckBox;

    @BindView(R.id.hint_sound_linearlaout_tv)
    TextView mVoiceText;

    @BindView(R.id.arm_sound_linearlaout_tv)
    TextView mAlarmSoundText;

    /**
     * Supplies the IMEI and user name placed in both the load and the save request.
     */
    private MyApplication app;
    /**
     * clickflag marks an unsaved edit of either sound value. loadedKeyTone holds the key-tone state
     * last loaded, kept for comparison when back is pressed.
     */
    private Boolean clickflag = false;
    private Boolean loadedKeyTone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_volume_setting);
        ButterKnife.bind(this);

        app = (MyApplication) getApplication();

        // Runs after binding, because the loaded values are written straight into the bound views.
        init();
    }

    public void init() {
        getSound();
    }

    @OnClick(R.id.sound_back)
    public void onBackClick() {
        // Like the back key, a key-tone box that differs from the loaded value counts as unsaved.
        if (mKeytoneCheckBox.isChecked() != loadedKeyTone) clickflag = true;
        // With unsaved changes the user is asked to save or discard. Otherwise the screen closes
        // immediately.
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.sound_save)
    public void onSaveClick() {
        // The values come from the text views, so they are whatever was loaded or last entered in
        // a dialog.
        String voice = mVoiceText.getText().toString();
        String alarm = mAlarmSoundText.getText().toString();

        // Both values must be present, e.g. voice "3" with an empty alarm value shows the toast
        // and sends nothing.
        if ((!alarm.isEmpty()) && (!voice.isEmpty()))
            setSound();
        else
            Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
    }

    @OnClick(R.id.hint_sound_linearlaout)
    public void onVoiceClick() {
        showVoiceLimitsEdit();
    }

    @OnClick(R.id.arm_sound_linearlaout)
    public void onArmSoundClick() {
        showAlarmLimitsEdit();
    }

    @OnClick(R.id.key_tone_linearlaout)
    public void onKeyToneClick() {
        // Toggling the box does not set clickflag. The change is detected by comparison in
        // onBackClick and onKeyDown.
        mKeytoneCheckBox.setChecked(!mKeytoneCheckBox.isChecked());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBackClick. super is not called for the back key, so closing happens only
        // through finish or the dialog here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mKeytoneCheckBox.isChecked() != loadedKeyTone) clickflag = true;

            if (clickflag) {
                getBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getBack() {
        // Save runs onSaveClick, which can still stop on an empty value or keep the screen open on
        // a server error. Discard closes without sending anything.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard), this::onSaveClick, this::finish);
    }

    /**
     * 修改提示音数值
     */
    private void showVoiceLimitsEdit() {
        InputLimitsEditorDialog inputLimitsEditorDialog = new InputLimitsEditorDialog(this);
        inputLimitsEditorDialog.setTitle(getString(R.string.change_hint_sound));
        // A length limit of 1 allows a single character, so the largest value the clamp below sees
        // is 9.
        inputLimitsEditorDialog.setLengthFilter(1);
        inputLimitsEditorDialog.setLimitsHint("0-7");
        // The hint shows the current value so the user sees what is being replaced.
        inputLimitsEditorDialog.setHint(mVoiceText.getText().toString());
        inputLimitsEditorDialog.setEditListener(value -> {
            // Values above the 0-7 range are clamped, e.g. "8" or "9" is stored as "7".
            if (Integer.parseInt(value) > 7) {
                value = "7";
            }

            mVoiceText.setText(value);
            // Marks an unsaved change even if the value entered equals the old one.
            clickflag = true;
            inputLimitsEditorDialog.dismiss();
        });
        inputLimitsEditorDialog.show();
    }

    /**
     * 修改布防报警提示音数值
     */
    private void showAlarmLimitsEdit() {
        InputLimitsEditorDialog inputLimitsEditorDialog = new InputLimitsEditorDialog(this);
        inputLimitsEditorDialog.setTitle(getString(R.string.change_arm_sound));
        // Again one character, clamped below to the 0-1 range.
        inputLimitsEditorDialog.setLengthFilter(1);
        inputLimitsEditorDialog.setLimitsHint("0-1");
        inputLimitsEditorDialog.setHint(mAlarmSoundText.getText().toString());
        inputLimitsEditorDialog.setEditListener(value -> {
            // Any digit above 1 is stored as "1", e.g. "5" becomes "1".
            if (Integer.parseInt(value) > 1) {
                value = "1";
            }

            mAlarmSoundText.setText(value);
            // Marks an unsaved change so leaving the screen asks whether to save.
            clickflag = true;
            inputLimitsEditorDialog.dismiss();
        });
        inputLimitsEditorDialog.show();
    }

    private void getSound() {
        // Uses the default "00076" command from getRequest. The call runs on the io scheduler, is
        // disposed at ON_DESTROY, and is handled on the main thread. doFinally hides the progress
        // dialog in every outcome.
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
                    public void onSuccess(BaseResponse<List<ResponseData>> listBaseResponse) {
                        // Fields are filled only when flag is 1. Any other flag leaves the shown
                        // values and loadedKeyTone as they were.
                        if (listBaseResponse.getFlag() == 1) {
                            // Only the first element of the data list is read.
                            ResponseData data = listBaseResponse.getData().get(0);
                            mVoiceText.setText(data.voice);
                            mAlarmSoundText.setText(data.alarm);
                            // Only the exact string "1" checks the box. Any other value, including
                            // null, leaves it unchecked.
                            mKeytoneCheckBox.setChecked(TextUtils.equals(data.keytone,"1")?true:false);
                            // Recorded so that back navigation can tell whether the checkbox has
                            // been changed since loading.
                            loadedKeyTone = TextUtils.equals(data.keytone,"1")?true:false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e,true));
                    }
                });
    }

    private void setSound() {
        // Starts from the load request so the IMEI and user name match, then switches the command
        // to the save code.
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("80076");
        request.getData().get(0).voice = mVoiceText.getText().toString();
        request.getData().get(0).alarm = mAlarmSoundText.getText().toString();
        // Uses the same "1"/"0" encoding for the key tone that getSound reads.
        request.getData().get(0).keytone = mKeytoneCheckBox.isChecked() ? "1" : "0";

        Components.appComponent.zgAlarmService().sendRequest(request)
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
                        // Flag 1 closes the screen without a message. Errors and any other flag
                        // leave it open for another try.
                        if (baseResponse.getFlag() == 1) {
                            finish();
                        } else {
                            // A reply with a flag other than 1 is treated as failure even though
                            // the call itself succeeded.
                            showError(getString(R.string.error_code_default));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e,true));
                    }
                });
    }


    /**
     * Builds a request with exactly one data entry holding only the device identity. The command
     * defaults to the read code, and setSound overwrites it before adding the values.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request;
        RequestData data;
        request = new BaseRequest<RequestData>();
        List<RequestData> dataList = new ArrayList<>();
        data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        dataList.add(data);
        request.setData(dataList);
        request.setCmd("00076");
        return request;
    }
}
