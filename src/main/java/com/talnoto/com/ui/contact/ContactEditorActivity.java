/*
 * Screen for adding a new contact for the current terminal, or editing or deleting an existing
 * one, with every change sent to the server. onCreate picks the type labels from the selected
 * terminal's type. onPostCreate fills the fields from the intent when the "text" extra equals the
 * edit-contact title, and that title also marks edit mode for the save request. The name, number
 * and type dialogs write straight into the views and set clickflag. Once clickflag is set, leaving
 * the screen asks whether to save or discard. Save and delete each build a one-item request and
 * finish the screen when the call succeeds.
 */
package com.talnoto.com.ui.contact;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.account.model.ContactsInfs;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.ui.custom.choice.SingleChoiceItemDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactEditorActivity extends BaseActivity {

    @BindView(R.id.contacts_text)
    TextView mContactsTitleText;
    @BindView(R.id.edit_basics_contacts_name_tv)
    TextView mNameText;
    @BindView(R.id.edit_basics_phone_contacts_textview)
    TextView mNumberText;
    @BindView(R.id.edit_basics_type_contacts_textview)
    TextView mTypeText;
    @BindView(R.id.contact_delete)
    Button mDeleteBtn;
    /**
     * Type labels shown in the type picker. A zero-based position in this array stands for type
     * code position + 1. The array stays null when the terminal type matches none of the switch
     * cases.
     */
    private String[] items;
    private PopupWindow popWindow;
    /**
     * Set to true when the name or phone dialog is opened, even if nothing is changed, and when a
     * type is confirmed. After that, back and the back button ask to save or discard instead of
     * closing at once.
     */
    private Boolean clickflag = false;
    private ContactsInfs mContactsInfs;
    private MyApplication app;
    /**
     * One-based contact type code. 0 means no type has been chosen yet, and both save paths refuse
     * to send in that case.
     */
    private int mTypeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_editor);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        // The terminal at the application's current position decides which label set is used.
        // Types "1" to "4" share one array, and "5" uses a different one.
        switch (ListInfosEntity.getTerminalListInfos().get(app.getPosition()).getType()) {
            case "1":
            case "2":
            case "3":
            case "4":
                items = getResources().getStringArray(R.array.contact_type);
                break;
            case "5":
                items = getResources().getStringArray(R.array.contact_type_tow_types);
                break;

        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("text");
        // Edit mode is detected only by comparing the title extra with the edit-contact string.
        // Any other title leaves the fields empty and mContactsInfs null, which is add mode.
        if (TextUtils.equals(title, getString(R.string.edit_contact))) {        //修改联系人
            mContactsInfs = (ContactsInfs) intent.getSerializableExtra("INTENT_EXTRA_DATA");
            if (mContactsInfs == null) {
                finish();
                return;
            }
            mNameText.setText(mContactsInfs.getName());
            mNumberText.setText(mContactsInfs.getNumber());
            // The stored type is a one-based code, so "2" sets mTypeIndex 2 and shows items[1].
            // parseInt throws if the type is not a number.
            mTypeIndex = Integer.parseInt(mContactsInfs.getType());
            mTypeText.setText(items[mTypeIndex - 1]);
            mDeleteBtn.setVisibility(View.VISIBLE);
        }
        // The title view is set in both modes because getEditContactRequest compares its text
        // later to decide whether to send the contact's sequence number.
        mContactsTitleText.setText(title);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and never passed to super, so a changed form shows the
        // save-or-discard dialog instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clickflag) {
                getBack();
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes the popup if one is showing, and the event is
        // still passed on.
        popWindowDismiss();
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.edit_contacts_back)
    public void onBackClick() {
        if (clickflag) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.edit_contacts_save)
    public void onSaveClick() {
        // Checks run in this order: name or number empty first, then a missing type. Only a form
        // that passes both checks is sent.
        if (mNameText.getText().toString().isEmpty() || mNumberText.getText().toString().isEmpty()) {
            showError(getString(R.string.input_content_can_not_null));
        } else if (mTypeIndex==0){
            showError(getString(R.string.radiogroup_content_can_not_null));
        } else {
            saveContact();
        }
    }

    @OnClick(R.id.edit_basics_contacts_name)
    public void onContactsNameClick() {
        clickflag = true;
        InputEditorDialog inputEditorDialog = new InputEditorDialog(this);
        inputEditorDialog.setTitle(getString(R.string.change_name));
        inputEditorDialog.setHint(mNameText.getText().toString());
        inputEditorDialog.setEditListener(text -> {
            mNameText.setText(text);
            inputEditorDialog.dismiss();
        });
        inputEditorDialog.show();
    }

    @OnClick(R.id.edit_basics_contacts_phone)
    public void onContactsPhoneClick() {
        clickflag = true;
        InputEditorDialog inputEditorDialog = new InputEditorDialog(this);
        inputEditorDialog.setTitle(getString(R.string.change_phone));
        inputEditorDialog.setFilter(22);
        inputEditorDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputEditorDialog.setHint(mNumberText.getText().toString());
        inputEditorDialog.setEditListener(text -> {
            mNumberText.setText(text);
            inputEditorDialog.dismiss();
        });
        inputEditorDialog.show();
    }

    @OnClick(R.id.edit_basics_contacts_type)
    public void onContactsTypeClick() {
        // Converts the one-based code to a picker position. With no type chosen, -1 is passed.
        showSelectType(mTypeIndex - 1);
    }

    @OnClick(R.id.contact_delete)
    public void onDeleteContactClick() {
        // The deletion runs only after the user confirms, and it uses the sequence number of the
        // contact received through the intent.
        showConfirmDialog(getString(R.string.select_contact_delete), this::deleteContact);
    }

    private void getBack() {
        // The save choice repeats onSaveClick's checks. On failure it shows the error and keeps
        // the screen open, while the discard choice closes without sending.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard), () -> {
            if (mNameText.getText().toString().isEmpty() || mNumberText.getText().toString().isEmpty()) {
                showError(getString(R.string.input_content_can_not_null));
            } else if (mTypeIndex == 0) {
                showError(getString(R.string.radiogroup_content_can_not_null));
            } else {
                saveContact();
            }
        }, () -> {
            finish();
        });
    }

    private void showSelectType(int index) {
        SingleChoiceItemDialog choiceItemDialog = new SingleChoiceItemDialog(this);
        choiceItemDialog.setTitle(getString(R.string.select_type));
        choiceItemDialog.setItems(items);
        choiceItemDialog.setSelectItem(index);
        choiceItemDialog.setConfirmListener((pos) -> {
            mTypeText.setText(items[pos]);
            // Stores position + 1, so picking the first label gives code 1 and clears the "no
            // type" state of 0.
            mTypeIndex = pos + 1;
            clickflag = true;
        });
        choiceItemDialog.show();
    }

    private void saveContact() {
        // The request runs on the io scheduler and is disposed at ON_DESTROY. Results arrive on
        // the main thread. onSubscribe shows the progress dialog, and doFinally hides it after
        // success, error or disposal.
        Components.appComponent.zgAlarmService().sendRequest(getEditContactRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseResponse>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        showError(getString(R.string.operate_succeed));
                        // Closing returns to the list screen, which fetches the list again in
                        // onResume and so shows the change.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the entered values, so the user
                        // can try again.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void deleteContact() {
        // Same pipeline as saveContact, with the delete request. Success also closes the screen.
        Components.appComponent.zgAlarmService().sendRequest(getDeleteContactRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseResponse>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        showError(getString(R.string.operate_succeed));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    public BaseRequest<RequestData> getEditContactRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> dataList = new ArrayList<>();

        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        data.name = mNameText.getText().toString().trim();
        // Only in edit mode is the existing contact's sequence number added. In add mode
        // sequenceNumber is left unset.
        if (mContactsTitleText.getText().equals(getString(R.string.edit_contact))) {
            data.sequenceNumber = mContactsInfs.getSn();
        }
        data.number = mNumberText.getText().toString().trim();
        // The type is sent as the decimal string of the one-based code, for example "1" for the
        // first label.
        data.type = String.valueOf(mTypeIndex);
        dataList.add(data);
        request.setData(dataList);
        // Save command code. Deletion uses "70078", the same code ContactListActivity sends.
        request.setCmd("80078");
        return request;
    }

    public BaseRequest<RequestData> getDeleteContactRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> dataList = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        // Reads mContactsInfs, which is set only in edit mode.
        data.sequenceNumber = mContactsInfs.getSn();
        dataList.add(data);
        request.setData(dataList);
        request.setCmd("70078");
        return request;
    }

    /**
     * Dropping the reference after dismissing means a later call sees no popup and does nothing.
     */
    private void popWindowDismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }
}
