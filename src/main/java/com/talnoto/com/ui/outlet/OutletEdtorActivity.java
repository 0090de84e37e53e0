/*
 * Lets the user add an outlet or edit an existing one, and sends its name and code to the server.
 * The intent's "text" extra picks the mode: when it equals the edit_outlets_control string, the
 * name is prefilled from "name" and the request carries "sn". Otherwise the default name is built
 * from "size". The code can be typed or filled in from a scan returned by
 * ActivityRegisterScanning. Save, the back button and the system back key all end in save(), which
 * posts getRequest() and closes the screen only on success.
 */
package com.talnoto.com.ui.outlet;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OutletEdtorActivity extends BaseActivity {

    private MyApplication app;

    /**
     * onActivityResult uses this code to tell the scan result apart from any other returned
     * activity.
     */
    private static final int REQUEST_CODE_RQCODE = 1024;

    @BindView(R.id.edit_basics_name_outlets_textview)
    TextView mNameTet;

    @BindView(R.id.outlets_text)
    TextView mTitleText;

    @BindView(R.id.edit_code)
    EditText mCodeEdit;

    private PopupWindow popWindow;

    /**
     * When true, leaving goes through the save-or-discard dialog in getBack. It starts true and is
     * set to true again after a name edit.
     */
    private Boolean clickflag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_editor);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        initialize();
    }

    @Override
    public void onBackPressedSupport() {
        if (clickflag) {
            getBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 counts as a scan. Any other code, cancel included, leaves the code
        // field as it was.
        if (requestCode == REQUEST_CODE_RQCODE && resultCode == 1) {
            String imei = data.getStringExtra("imei");
            // A value that starts with "Z" has that letter stripped, so "Z12345" puts "12345" in
            // the field. Any other value clears the field.
            if (TextUtils.equals(imei.substring(0, 1), "Z")) {
                mCodeEdit.setText(imei.subSequence(1, imei.length()));
            } else {
                mCodeEdit.getText().clear();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.edit_outlets_back)
    public void onBackClick() {
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.edit_outlets_save)
    public void onSaveClick() {
        // Only the name is checked before saving; an empty code is still sent.
        String name = mNameTet.getText().toString();
        if (name.isEmpty()) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
        } else {
            save();
        }
    }

    @OnClick(R.id.edit_basics_outlets_name)
    public void onOutletNameClick() {
        InputEditorDialog editDialog = new InputEditorDialog(this);
        editDialog.setTitle(getString(R.string.change_name));
        // The current name is shown as the hint, so an empty confirm still replaces it with
        // whatever the dialog returns.
        editDialog.setHint(mNameTet.getText().toString());
        editDialog.setEditListener(content -> {
            mNameTet.setText(content);
            editDialog.dismiss();
            clickflag = true;
        });
        editDialog.show();
    }

    @OnClick(R.id.btn_code_imei_scanning)
    public void onQRCodeScanClick() {
        Intent intent = new Intent(this, ActivityRegisterScanning.class);
        intent.putExtra("zz", "1");
        // Started for a result so that onActivityResult receives the scanned value under
        // REQUEST_CODE_RQCODE.
        startActivityForResult(intent, REQUEST_CODE_RQCODE);
    }

    @SuppressLint("SetTextI18n")
    public void initialize() {
        // The "text" extra must be present, because text.equals would throw on null.
        String text = getIntent().getStringExtra("text");
        // The default name is set first and replaced only in edit mode. For example, "size" = "3"
        // gives "Outlet 3".
        mNameTet.setText("Outlet " + getIntent().getStringExtra("size"));
        if (text.equals(getString(R.string.edit_outlets_control))) {
            mNameTet.setText(getIntent().getStringExtra("name"));
        }
        mTitleText.setText(text);
    }

    private void getBack() {
        // Save repeats onSaveClick's empty-name check, and Discard finishes without a request. If
        // the name is empty or the save fails, the screen stays open.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save),
                getString(R.string.discard), () -> {
                    String name = mNameTet.getText().toString();
                    if (name.isEmpty()) {
                        Util.showToastBottom(getApplicationContext(), getString(R.string.input_content_can_not_null));
                    } else {
                        save();
                    }
                }, this::finish);
    }

    private void save() {
        // The request runs on the io scheduler and is bound until ON_DESTROY, so a reply after the
        // screen is destroyed is dropped. Results are delivered on the main thread. The progress
        // dialog opens in onSubscribe and closes in doFinally on both success and error.
        Components.appComponent
                .zgAlarmService()
                .sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseModel) {
                        Util.showToastBottom(getApplicationContext(), getString(R.string.save_succeed));
                        // Only in edit mode is the application's stored name updated, with the
                        // trimmed text.
                        if (mTitleText.getText().equals(getString(R.string.edit_outlets_control))) {
                            app.setName(mNameTet.getText().toString().trim());
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On error the screen stays open with the message shown, so the user can
                        // retry.
                        Util.showToastBottom(getApplicationContext(),
                                ThrowableTool.getDisplayMessage(error, true));
                    }
                });
    }

    public BaseRequest<RequestData> getRequest() {
        // The request always holds exactly one data item. In add mode sequenceNumber is left
        // unset, and it is filled only in edit mode.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> data = new ArrayList<>();
        RequestData zgRequest = new RequestData();
        zgRequest.IMEI = app.getImei();
        zgRequest.userName = app.getUserName();
        zgRequest.name = mNameTet.getText().toString().trim();
        zgRequest.code = mCodeEdit.getText().toString().trim();
        if (TextUtils.equals(getIntent().getStringExtra("text"), getString(R.string.edit_outlets_control))) {
            zgRequest.sequenceNumber = getIntent().getStringExtra("sn");
        }
        data.add(zgRequest);
        request.setData(data);
        request.setCmd("80084");
        return request;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        popWindowDismiss();
        return super.onTouchEvent(event);
    }

    private void popWindowDismiss() {
        // The reference is cleared after dismissing, so later touches skip this step.
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }
}
