/*
 * Screen for one device's wireless siren setting: an on/off checkbox and a code that can be typed
 * or scanned. After creation it builds its presenter, which registers itself through setPresenter,
 * and then loads the current setting. Toggling the siren saves at once and keeps the screen open.
 * Code edits are saved only from the back-press prompt, and a successful save there closes the
 * screen. Requests carry the user name and IMEI held by the application object.
 */
package com.talnoto.com.ui.wireless_siren;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WirelessSirenEditorActivity extends BaseActivity implements WirelessSirenEditorContract.View {
    /**
     * Request code for the scanner screen; checked in onActivityResult.
     */
    private static final int REQUEST_CODE_RQCODE = 1024;
    @BindView(R.id.checkbox_siren) CheckBox mSirenCheckBox;
    @BindView(R.id.edit_code) EditText mCodeEdit;
    private WirelessSirenEditorContract.Presenter mPresenter;
    /**
     * Becomes true once the code text changes after the last load, and decides whether back asks
     * to save.
     */
    private boolean mEditChangeFlag;
    /**
     * Read by close() when a save succeeds: false after a siren toggle so the screen stays open,
     * true after a save from the back prompt so it closes.
     */
    private boolean isFinish = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_siren_editor);
        ButterKnife.bind(this);
        setTitle(R.string.wireless_siren);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter constructor calls setPresenter, so mPresenter is set before the next line
        // uses it.
        new WirelessSirenEditorPresenter(this, getLifecycleProvider()).start();
        mPresenter.getWirelessSiren(getWirelssSirenRequest());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_RQCODE) {
            // The scanner reports a result with code 1 and puts the scanned text in the "imei"
            // extra.
            if(resultCode == 1) {
                String scanned = data.getStringExtra("imei");
                // Only codes prefixed with "Z" are accepted; the prefix is stripped
                if(TextUtils.equals(scanned.substring(0, 1), "Z")) {
                    mCodeEdit.setText(scanned.subSequence(1, scanned.length()));
                }else{
                    mCodeEdit.getText().clear();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(WirelessSirenEditorContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void close() {
        if(isFinish){
            finish();
        }
    }

    @Override
    public void setWirelessSirenInfo(ResponseData data) {
        mSirenCheckBox.setChecked(TextUtils.equals(data.status, "1"));
        mCodeEdit.setText(data.code);
        // Reset after setText because setting the text fires onCodeTextChanged, which would
        // otherwise mark the loaded code as an unsaved edit.
        mEditChangeFlag = false;
    }

    @OnClick(R.id.layout_siren)
    public void onSirenClick() {
        // Flips the box, then saves status and the current code together. isFinish is cleared
        // right after the call, before the asynchronous response arrives on the main thread, so a
        // successful save does not close the screen.
        mSirenCheckBox.setChecked(!mSirenCheckBox.isChecked());
        mPresenter.save(getRequest());
        isFinish = false;
    }

    @OnTextChanged(value = R.id.edit_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCodeTextChanged() {
        mEditChangeFlag = true;
    }

    @OnClick(R.id.btn_code_imei_scanning)
    public void onScanninQRCodeClick() {
        Intent intent = new Intent(this, ActivityRegisterScanning.class);
        intent.putExtra("zz", "1");
        startActivityForResult(intent,REQUEST_CODE_RQCODE);
    }

    @Override
    public void onBackPressedSupport() {
        // Only pending code edits bring up the save prompt; the checkbox needs none because each
        // toggle is saved at once.
        if(mEditChangeFlag) {
            onBack();
        }else {
            super.onBackPressedSupport();
        }
    }

    private void onBack() {
        // Save sends the current values and sets isFinish, so a successful save closes the screen
        // through close() and a failed one leaves it open. Discard finishes without saving.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save),
                getString(R.string.discard), () -> {
                    mPresenter.save(getRequest());
                    isFinish = true;
                },
                this::finish);
    }

    public BaseRequest<RequestData> getWirelssSirenRequest() {
        // Load request, identifying the device only by user name and IMEI.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.userName = MyApplication.sharedInstance().getUserName();
        data.IMEI = MyApplication.sharedInstance().getImei();
        list.add(data);
        request.setData(list);
        request.setCmd("60083");
        return request;
    }

    public BaseRequest<RequestData> getRequest() {
        // Save request: status is "1" when checked and "0" otherwise. The code is sent exactly as
        // typed, even when empty.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.userName = MyApplication.sharedInstance().getUserName();
        data.IMEI = MyApplication.sharedInstance().getImei();
        data.status = mSirenCheckBox.isChecked() ? "1" : "0";
        data.code = mCodeEdit.getText().toString();
        list.add(data);
        request.setData(list);
        request.setCmd("90083");
        return request;
    }
}
