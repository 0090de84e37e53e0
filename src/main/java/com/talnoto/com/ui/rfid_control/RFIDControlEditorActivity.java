/*
 * Creates or edits one RFID entry and sends it to the server. The caller passes a title and a
 * size. When the title equals the edit-screen string, the entry comes from the serialized extra,
 * fills the form and offers deletion. Edits set clickflag, which decides whether leaving asks to
 * save or simply closes. Saving and deleting each build a one-item BaseRequest from the form and
 * the app's IMEI and user name, send it off the main thread behind a progress dialog, and close
 * the screen when the response flag is 1.
 */
package com.talnoto.com.ui.rfid_control;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talnoto.com.R;
import com.talnoto.com.account.model.RFIDInfs;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.ui.custom.choice.SingleChoiceItemDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RFIDControlEditorActivity extends BaseActivity {

    @BindView(R.id.RFID_text)
    TextView text;
    @BindView(R.id.edit_basics_RFID_name_tv)
    TextView name;
    @BindView(R.id.edit_basics_RFID_access_tv)
    TextView access;
    @BindView(R.id.RFID_ID_editteext)
    EditText id;
    @BindView(R.id.rfid_delete)
    Button delete;

    private PopupWindow popWindow;
    /**
     * Access labels from resources. accessindex indexes into this array and is also the value sent
     * as access.
     */
    private String[] items;
    private MyApplication app;
    /**
     * Starts at 1, so a new entry defaults to the second access label.
     */
    private int accessindex = 1;
    private RFIDInfs mRFIDInfo;
    /**
     * True when the form may hold unsaved changes. It chooses between the save prompt and a plain
     * finish when leaving.
     */
    private Boolean clickflag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_rfid_control_editor);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        initialize();
    }

    public void initialize( ) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("text");
        String size = intent.getStringExtra("size");
        // Default name for a new entry; for example, size "3" gives "RFID 3". Edit mode overwrites
        // it.
        name.setText("RFID " + size);
        items = getResources().getStringArray(R.array.rfid_access_type);
        access.setText(items[accessindex]);
        // Edit mode is chosen by comparing the passed title with the edit string, so the caller
        // must always supply the title extra and use exactly that text for editing.
        if (title.equals(getString(R.string.edit_RFID_control))) {
            mRFIDInfo = (RFIDInfs) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
            if (mRFIDInfo == null) {
                finish();
            } else {
                name.setText(mRFIDInfo.getName());
                id.setText(mRFIDInfo.getCode());
                // The stored access is a decimal index into items; for example, "0" selects the
                // first label. It must parse as an integer and lie within the array.
                accessindex = Integer.parseInt(mRFIDInfo.getAccess());
                access.setText(items[accessindex]);
                delete.setVisibility(View.VISIBLE);
                // Cleared after id.setText, whose text-change handler sets it.
                clickflag = false;
            }
        }
        // The title stays on screen because getRequest later compares it to decide whether to send
        // a sequence number.
        text.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner returns result code 1; the first character of the scanned value is dropped
        if (requestCode == 0 && resultCode == 1) {
            String scanned = data.getStringExtra("imei");
            // For example, a scanned "A1234" fills the field with "1234". setText also fires
            // onIdTextChanged.
            id.setText(scanned.subSequence(1, scanned.length()));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void popWindowDismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    private void save() {
        // The save choice re-checks name and access and then sends. The discard choice closes
        // without sending.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save), getString(R.string.discard),
                () -> {
                    if (name.getText().toString().isEmpty() || access.getText().toString().isEmpty()) {
                        showError(getString(R.string.input_content_can_not_null));
                        return;
                    }
                    saveRFID();
                },
                this::finish);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clickflag)
                save();
            else
                finish();

            // The back key is always consumed here, so the default back handling never runs. The
            // screen closes only through finish, either here or from the save dialog.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the activity itself receives closes an open popup first.
        popWindowDismiss();
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.edit_RFID_back)
    public void onBackClick() {
        if (clickflag) {
            save();
        } else {
            finish();
        }
    }

    @OnClick(R.id.edit_RFID_save)
    public void onSaveClick() {
        // Unlike the prompt in save, this path also requires a non-empty id.
        if (name.getText().toString().isEmpty() ||
                access.getText().toString().isEmpty() ||
                    id.getText().toString().isEmpty()) {
            showError(getString(R.string.input_content_can_not_null));
            return;
        }

        saveRFID();
    }

    @OnClick(R.id.edit_basics_RFID_name)
    public void onRFIDNameClick() {
        InputEditorDialog dialog = new InputEditorDialog(this);
        dialog.setTitle(getString(R.string.change_name));
        dialog.setHint(name.getText().toString());
        // The dialog shows the current name as a hint. Only a confirmed edit changes the name and
        // marks the form as changed.
        dialog.setEditListener(s -> {
            clickflag = true;
            name.setText(s);
            dialog.dismiss();
        });
        dialog.show();
    }

    @OnClick(R.id.edit_basics_RFID_access)
    public void onRFIDAccessClick() {
        // The form is marked changed as soon as the picker opens, even if the user confirms the
        // same choice.
        clickflag = true;
        showAccessSingnal();
    }

    @OnClick(R.id.RFID_ID_imei_scanning)
    public void onQRCodeScanClick() {
        clickflag = true;
        Intent intent = new Intent(this, ActivityRegisterScanning.class);
        // Request code 0 is the code onActivityResult matches to read the scanned id.
        startActivityForResult(intent, 0);
    }

    @OnTextChanged(value = R.id.RFID_ID_editteext, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onIdTextChanged() {
        // Fires for typed and programmatic changes alike, including the scan result.
        clickflag = true;
    }

    @OnClick(R.id.rfid_delete)
    public void onDeleteClick() {
        showConfirmDialog(getString(R.string.select_contact_delete), this::deleteRFID);
    }

    private void showAccessSingnal(){
        SingleChoiceItemDialog dialog = new SingleChoiceItemDialog(this);
        dialog.setTitle(getString(R.string.select_type));
        dialog.setItems(items);
        // Preselects the current index. Confirming stores the new index and its label together so
        // the two stay in step.
        dialog.setSelectItem(accessindex);
        dialog.setConfirmListener(index -> {
            accessindex = index;
            access.setText(items[accessindex]);
            clickflag = true;
        });

        dialog.show();
    }

    private void saveRFID() {
        // getRequest runs here on the main thread while the call is built; only the sending moves
        // to the I/O scheduler. Results come back on the main thread, the subscription is dropped
        // at ON_DESTROY, and doFinally closes the progress dialog after success, error or
        // disposal.
        Components.appComponent.zgAlarmService().sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opens on subscription, before any network work
                        // starts.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Both success and failure messages go through showError. The screen
                        // closes only on success (flag 1).
                        if (baseResponse.getFlag() == 1) {
                            showError(getString(R.string.save_succeed));
                            finish();
                        } else {
                            showError(getString(R.string.error_code_default));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures become a display message, and the screen stays open so the user
                        // can try again.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void deleteRFID() {
        // Same pipeline as saveRFID. mRFIDInfo is set by this point because the delete button is
        // made visible only after the entry is loaded.
        Components.appComponent.zgAlarmService().sendRequest(getDeletRequest())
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
                        // The screen closes only when the flag is 1; any other flag shows the
                        // generic error.
                        if (baseResponse.getFlag() == 1) {
                            showError(getString(R.string.operate_succeed));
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

    private BaseRequest<RequestData> getRequest() {
        // The request carries a list, but each save sends exactly one entry.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> requestDataList = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        requestData.name = name.getText().toString().trim();
        requestData.code = id.getText().toString().trim();
        // Access is sent as the index text; for example, index 2 is sent as "2".
        requestData.access = String.valueOf(accessindex);

        // A sequence number goes out only in edit mode with a loaded entry, so a new entry is sent
        // without one.
        if (TextUtils.equals(text.getText(), getString(R.string.edit_RFID_control)) && mRFIDInfo != null) {
            requestData.sequenceNumber = mRFIDInfo.getSn();
        }

        requestDataList.add(requestData);
        request.setData(requestDataList);
        request.setCmd("80082");
        return request;
    }

    private BaseRequest<RequestData> getDeletRequest() {
        // Deletion identifies the entry only by its sequence number, together with the IMEI and
        // user name.
        BaseRequest<RequestData> request = new BaseRequest<>();

        List<RequestData> requestDataList = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        requestData.sequenceNumber = mRFIDInfo.getSn();
        requestDataList.add(requestData);

        request.setData(requestDataList);
        request.setCmd("70082");
        return request;
    }
}
