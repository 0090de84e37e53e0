/*
 * Edits one remote control record or creates a new one on a single screen. initialize picks the
 * mode from the "text" extra. The edit title loads the passed record, its sequence number and its
 * siren and chime flags, and shows the delete button; any other title starts with a default name
 * and both boxes checked. clickflag, which name edits and code text changes set, decides with the
 * loaded siren and chime states whether leaving first asks to save. Save and delete each build a
 * one-item request, send it through the shared alarm service, and close the screen when the
 * response flag is 1.
 */
package com.talnoto.com.ui.remote_control;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talnoto.com.R;
import com.talnoto.com.account.RemoteControlInf;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlEditorActivity extends BaseActivity {

  @BindView(R.id.remote_text) TextView mRemoteTitleText;
  @BindView(R.id.edit_basics_remote_name_tv) TextView mRemoteNameText;
  @BindView(R.id.remote_code_editteext) EditText mCodeEdit;
  @BindView(R.id.checkbox_siren) CheckBox mSirenCheckBox;
  @BindView(R.id.checkbox_chime) CheckBox    mChimeCheckBox;
  @BindView(R.id.remote_delete)  Button mDeleteBtn;
  /**
   * clickflag marks unsaved changes, and when it is true, leaving asks whether to save.
   * loadedSiren and loadedChime hold the siren and chime states as loaded, and the back key
   * compares them with the checkboxes.
   */
  private Boolean clickflag = true;
  private Boolean loadedSiren = true;
  private Boolean loadedChime = true;
  /**
   * Sequence number of the record being edited. It is set only in edit mode and is sent by both
   * the edit request and the delete request, so it stays null for a new remote.
   */
  private String  sn;
  private PopupWindow popWindow;
  private MyApplication app;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_remote_control);
    // Binding must come before initialize, which writes to the bound views at once.
    ButterKnife.bind(this);
    app = (MyApplication) getApplication();
    initialize();
  }

  @SuppressLint("SetTextI18n") public void initialize() {
    // Both boxes start checked, matching the true defaults of loadedSiren and loadedChime. A new
    // remote therefore counts as unchanged on the checkboxes until the user toggles one.
    mSirenCheckBox.setChecked(true);
    mChimeCheckBox.setChecked(true);
    String text = getIntent().getStringExtra("text");
    RemoteControlInf remoteControlInf =
        (RemoteControlInf) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
    // Default name for a new remote, for example "Remote 3" when the list held three items. In
    // edit mode the record's name overwrites it just below.
    mRemoteNameText.setText("Remote " + getIntent().getStringExtra("size"));
    mRemoteTitleText.setText(text);
    // The mode is chosen only by comparing the title extra with the edit_remote_control string.
    // The list screen sends that string on item taps and sends add_remote_control from its add
    // button.
    if (TextUtils.equals(text, getString(R.string.edit_remote_control))) {
      mRemoteNameText.setText(remoteControlInf.getName());
      mCodeEdit.setText(remoteControlInf.getCode());
      sn = remoteControlInf.getSn();
      // Only "1" counts as on. getEditRemoteRequest writes the same "1"/"0" encoding back.
      if (TextUtils.equals(remoteControlInf.getSiren(), "1")) {
        mSirenCheckBox.setChecked(true);
        loadedSiren = true;
      } else {
        mSirenCheckBox.setChecked(false);
        loadedSiren = false;
      }
      if (TextUtils.equals(remoteControlInf.getChime(), "1")) {
        mChimeCheckBox.setChecked(true);
        loadedChime = true;
      } else {
        mChimeCheckBox.setChecked(false);
        loadedChime = false;
      }
      mDeleteBtn.setVisibility(View.VISIBLE);
      // Nothing is changed yet; cleared after mCodeEdit.setText, whose handler sets it.
      clickflag = false;
    }

  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 matches the scan started in onQRCodeScanClick, and only result code 1 is
    // handled.
    if (requestCode == 0 && resultCode == 1) {
      String scanned = data.getStringExtra("imei");
      // Only scanned values that begin with "A" are taken, with that letter dropped: "A12345" puts
      // "12345" in the code field, and other values are ignored. Setting the text also sets
      // clickflag through the text watcher.
      String prefix = scanned.substring(0, 1);
      if (TextUtils.equals(prefix, "A")) {
        mCodeEdit.setText(scanned.subSequence(1, scanned.length()));
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Checkbox taps never touch clickflag, so the back key compares both boxes with their
        // loaded states. Toggling a box and then toggling it back counts as no change.
        if (loadedSiren != mSirenCheckBox.isChecked() || loadedChime != mChimeCheckBox.isChecked()) {
          clickflag = true;
        }
        if (clickflag) {
          getBack();
        } else {
          finish();
        }
        return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    popWindowDismiss();
    return super.onTouchEvent(event);
  }

  @OnClick(R.id.edit_remote_back) public void onBackClick() {
    // Only clickflag is consulted here; the checkbox comparison done for the back key does not run
    // for this button.
    if (clickflag) {
      getBack();
    } else {
      finish();
    }
  }

  @OnClick(R.id.edit_remote_save) public void onSaveClick() {
    // The checks run in order. An empty name blocks saving with an error; otherwise saveRemote is
    // called, after the hint message is shown when the code is empty.
    if (mRemoteNameText.getText().toString().isEmpty()) {
      showError(getString(R.string.input_content_can_not_null));
    } else if (mCodeEdit.getText().toString().isEmpty()) {
      showError(getString(R.string.hint));
      saveRemote();
    } else {
      saveRemote();
    }
  }

  @OnClick(R.id.edit_basics_remote_name) public void onEditRemoteNameClick() {
    InputEditorDialog dialog = new InputEditorDialog(this);
    dialog.setTitle(getString(R.string.change_name));
    // The dialog hint shows the current name. The listener copies the entered text back, marks the
    // change and closes the dialog.
    dialog.setHint(mRemoteNameText.getText().toString());
    dialog.setEditListener(editable -> {
      mRemoteNameText.setText(editable);
      clickflag = true;
      dialog.dismiss();
    });

    dialog.show();
  }

  @OnClick(R.id.edit_basics_remote_siren) public void onRemoteSirerClick() {
    // Tapping the row flips the checkbox. The change is noticed only later, by the back-key
    // comparison.
    if (mSirenCheckBox.isChecked()) {
      mSirenCheckBox.setChecked(false);
    } else {
      mSirenCheckBox.setChecked(true);
    }
  }

  @OnClick(R.id.edit_basics_remote_chime) public void onRemoteChimeClick() {
    if (mChimeCheckBox.isChecked()) {
      mChimeCheckBox.setChecked(false);
    } else {
      mChimeCheckBox.setChecked(true);
    }
  }

  /**
   * Fires on every change to the code field, including text set from code such as a scan result.
   */
  @OnTextChanged(value = R.id.remote_code_editteext, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTextChanged() {
    clickflag = true;
  }

  @OnClick(R.id.remote_code_imei_scanning) public void onQRCodeScanClick() {
    Intent intent = new Intent(this, ActivityRegisterScanning.class);
    // Starts the scanner for a result with request code 0, which onActivityResult checks. The "zz"
    // extra is passed as "1".
    intent.putExtra("zz", "1");
    startActivityForResult(intent, 0);
  }

  @OnClick(R.id.remote_delete) public void onDeleteClick() {
    // Deletion runs only after the user confirms, and the button is made visible only in edit
    // mode.
    showConfirmDialog(getString(R.string.select_contact_delete), () -> {
      deleteRemote();
    });
  }

  /**
   * Asks before leaving with unsaved changes. The save choice repeats the checks of onSaveClick,
   * and the discard choice closes the screen without sending anything.
   */
  private void getBack() {
    showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save),
        getString(R.string.discard), () -> {
        if (mRemoteNameText.getText().toString().isEmpty()) {
            showError(getString(R.string.input_content_can_not_null));
        } else if (mCodeEdit.getText().toString().isEmpty()) {
            showError(getString(R.string.hint));
            saveRemote();
        } else {
            saveRemote();
        }
      }, () -> {
        finish();
      });
  }

  private void saveRemote() {
    // The request is built on the calling thread before subscription. The call runs on the io
    // scheduler, results come back on the main thread, and the subscription is dropped when the
    // activity is destroyed.
    Components.appComponent
        .zgAlarmService()
        .sendRequest(getEditRemoteRequest())
        .subscribeOn(Schedulers.io())
        .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(this::dismissProgressDialog)
        .subscribe(new SingleObserver<BaseResponse>() {
          @Override public void onSubscribe(Disposable disposable) {
            showProgressDialog();
          }

          @Override public void onSuccess(BaseResponse baseResponse) {
            // Flag 1 is the only success value. On success the screen closes and the list screen
            // reloads in its onResume; any other flag keeps the screen open with a generic error.
            if (baseResponse.getFlag() == 1) {
              showError(getString(R.string.operate_succeed));
              finish();
            } else {
              showError(getString(R.string.error_code_default));
            }
          }

          @Override public void onError(Throwable e) {
            // Errors are turned into a display message, and the screen stays open.
            showError(ThrowableTool.getDisplayMessage(e, true));
          }
        });
  }

  private void deleteRemote() {
    // Uses the same pipeline as saveRemote but carries the delete request built from sn.
    Components.appComponent
        .zgAlarmService()
        .sendRequest(getDeleteRemoteRequest())
        .subscribeOn(Schedulers.io())
        .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(this::dismissProgressDialog)
        .subscribe(new SingleObserver<BaseResponse>() {
          @Override public void onSubscribe(Disposable disposable) {
            showProgressDialog();
          }

          @Override public void onSuccess(BaseResponse baseResponse) {
            if (baseResponse.getFlag() == 1) {
              showError(getString(R.string.operate_succeed));
              finish();
            } else {
              showError(getString(R.string.error_code_default));
            }
          }

          @Override public void onError(Throwable e) {
            showError(ThrowableTool.getDisplayMessage(e, true));
          }
        });
  }

  /**
   * Builds one RequestData item with the account IMEI and user name, the trimmed name and code,
   * and the flags as "1"/"0".
   */
  public BaseRequest<RequestData> getEditRemoteRequest() {
    BaseRequest<RequestData> baseRequest = new BaseRequest<>();
    List<RequestData> dataList = new ArrayList<>();
    RequestData data = new RequestData();
    data.IMEI = app.getImei();
    data.userName = app.getUserName();
    data.name = mRemoteNameText.getText().toString().trim();
    if (mCodeEdit.getText().toString().isEmpty() || mCodeEdit.getText() == null){
      data.code = "";
    }else {
      data.code = mCodeEdit.getText().toString().trim();
    }
        // The sequence number is attached only when the title shows the edit string. A new remote
        // is sent without one, while an edit targets the loaded record.
        if (mRemoteTitleText.getText().equals(getString(R.string.edit_remote_control))) {
        data.sequenceNumber = sn;
        }
        data.siren = mSirenCheckBox.isChecked() ? "1" : "0";
        data.chime = mChimeCheckBox.isChecked() ? "1" : "0";
        dataList.add(data);
        baseRequest.setData(dataList);
        baseRequest.setCmd("80079");
        return baseRequest;
  }

  /**
   * Identifies the record only by account and sn, and uses the same command string as the list
   * screen's delete request.
   */
  public BaseRequest<RequestData> getDeleteRemoteRequest() {
    BaseRequest<RequestData> baseRequest = new BaseRequest<>();
    List<RequestData> dataList = new ArrayList<>();
    RequestData data = new RequestData();
    data.IMEI = app.getImei();
    data.userName = app.getUserName();
    data.sequenceNumber = sn;
    dataList.add(data);
    baseRequest.setData(dataList);
    baseRequest.setCmd("70079");
    return baseRequest;
  }

  private void popWindowDismiss() {
    if (popWindow != null && popWindow.isShowing()) {
      popWindow.dismiss();
      popWindow = null;
    }
  }
}
