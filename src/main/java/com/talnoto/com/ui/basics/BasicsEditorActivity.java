/*
 * Lets the user change the selected terminal's nickname and phone number and save them to the
 * server. Each field opens an input dialog; its result replaces the on-screen text and sets
 * clickflag to mark an unsaved change. Back, by button or key, finishes at once when nothing
 * changed, and otherwise asks whether to save or discard. A save sends the trimmed values. A
 * response with flag 1 updates the shared terminal list, sets BasicsActivity.infoSaved and
 * finishes.
 */
package com.talnoto.com.ui.basics;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.util.CircleImageView;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BasicsEditorActivity extends BaseActivity implements View.OnClickListener {

	private PopupWindow popWindow;
	/**
	 * Set by either edit dialog and checked on back. It stays true after a failed save, so leaving
	 * still prompts.
	 */
	private Boolean clickflag = false;
	private MyApplication app;
	private int type;

	@BindView(R.id.edit_basics_car_name_tv) TextView mNickNameText;
	@BindView(R.id.edit_basics_phone_no_textview) TextView mPhoneNoText;
	@BindView(R.id.edit_basics_icon) CircleImageView mIconImage;

	private List<TerminalListInfos> infos;
	/**
	 * Index into the shared list, read once in initView and used again by changeListInfos when
	 * saving.
	 */
	private int position;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_basics);
		ButterKnife.bind(this);
		initView();
    }

	private void initView(){
		app = (MyApplication) getApplication();

		infos = ListInfosEntity.getTerminalListInfos();
		position = app.getPosition();

		// A type of "3" selects the outlet icon; any other type gets the default icon.
		if (infos.get(position).getType().equals("3")) {
			mIconImage.setImageResource(R.drawable.outlet);
		} else {
			mIconImage.setImageResource(R.drawable.bb0103);
		}

		mNickNameText.setText(infos.get(position).getName());
		mPhoneNoText.setText(infos.get(position).getNumber());

	}

	/**
	 * change nickname
	 */
	@OnClick(R.id.edit_basics_device_name_layout)
	public void onDeviceNameclick() {

		InputEditorDialog dialog = new InputEditorDialog(this);
		dialog.setTitle(getString(R.string.change_nick_name));
		dialog.setHint(mNickNameText.getText().toString());
		// The dialog result only changes the shown text; nothing is sent to the server until save.
		dialog.setEditListener(s -> {
			mNickNameText.setText(s);
			clickflag = true;
			dialog.dismiss();
		});
		dialog.show();
	}

	@OnClick(R.id.edit_basics_phone_no_linearlayout)
	public void onPhoneNumberClick() {
		InputEditorDialog dialog = new InputEditorDialog(this);
		dialog.setTitle(getString(R.string.change_phone));
		dialog.setFilter(22);
		dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialog.setHint(mPhoneNoText.getText().toString());
		dialog.setNonAllowEmpty(false);
		dialog.setEditListener(s -> {
			mPhoneNoText.setText(s);
			clickflag = true;
			dialog.dismiss();
		});
		dialog.show();
	}

	@OnClick(R.id.edit_basics_save)
	public void onSaveClick() {
		editTerminalInfo();
	}

	@OnClick(R.id.edit_basics_back)
	public void onBackClick() {
		// Makes the same decision as the back key in onKeyDown, so both exits behave alike.
		if (clickflag) {
    		getBack();
    	} else {
    		finish();
    	}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes the popup if one is showing.
		popWindowDismiss();
		return super.onTouchEvent(event);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// Any click other than back or save counts as a change and makes leaving prompt.
		if (view.getId() != R.id.edit_basics_back && view.getId() != R.id.edit_basics_save) {
			clickflag = true;
		}

		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (clickflag) {
				getBack();
			} else {
				finish();
			}
			// super.onKeyDown is skipped for back, so this method alone decides whether to prompt
			// or finish.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Save runs editTerminalInfo, which finishes only on flag 1; discard finishes without sending
	 * anything.
	 */
	private void getBack() {
		/** 未保存提示对话框 */
		showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard),
			this::editTerminalInfo, this::finish);
	}

	private void popWindowDismiss() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
			popWindow = null;
		}
	}

	/**
	 * 网络请求修改终端信息 (保存)
	 */
	private void editTerminalInfo() {
		// Progress shows on subscribe, and doFinally hides it after success, after an error, or
		// when ON_DESTROY disposes the request.
		Components.appComponent.zgAlarmService().sendRequest(getEditTerminalRequest())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
				.doFinally(this::dismissProgressDialog)
				.subscribe(new SingleObserver<BaseResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgressDialog();
					}

					@Override
					public void onSuccess(BaseResponse response) {
						// Only flag 1 saved. The shared list is updated before finish so
						// BasicsActivity's onResume sees the new values.
						if (response.getFlag() == 1) {
							changeListInfos();

							Util.showToastBottom(getApplicationContext(), getString(R.string.save_succeed));

							finish();
						} else {
							// Any flag other than 1 shows the default error and keeps the screen
							// open with the edits, so the user can retry.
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
	 * 获取修改终端请求对象
	 */
	private BaseRequest<RequestData> getEditTerminalRequest(){
		BaseRequest<RequestData> request = new BaseRequest<>();
		List<RequestData> dataList = new ArrayList<>();
		RequestData data = new RequestData();

		data.username = app.getUserName();
		data.IMEI = app.getImei();
		// Values are trimmed for the request, and changeListInfos stores them trimmed too: " Car "
		// is sent and kept as "Car".
		data.name = mNickNameText.getText().toString().trim();
		data.number = mPhoneNoText.getText().toString().trim();

		dataList.add(data);
		request.setData(dataList);
		request.setCmd("30003");

		return request;
	}

	/**
	 * Writes the saved values into the shared entry at the position read in initView, and raises
	 * the flag that BasicsActivity consumes in onResume.
	 */
	private void changeListInfos(){
		BasicsActivity.infoSaved = true;
		infos.get(position).setNumber(mPhoneNoText.getText().toString().trim());
		infos.get(position).setName(mNickNameText.getText().toString().trim());
	}

}
