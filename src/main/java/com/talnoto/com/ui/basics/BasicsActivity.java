/*
 * Shows the selected terminal's icon, name and version, and offers editing, a QR code screen and
 * unbinding. The terminal is taken from the shared ListInfosEntity list at the application's
 * position index. After a successful save, the editor sets the static infoSaved flag, and onResume
 * then refreshes the name and title from that same list. Unbinding asks for confirmation and then
 * sends a request. On success it removes the terminal from the list, resets the position to 0 and
 * finishes.
 */
package com.talnoto.com.ui.basics;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.account.ActivityQrCode;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.CircleImageView;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BasicsActivity extends BaseActivity {

	/**
	 * Static so that BasicsEditorActivity can signal a successful save across activities; onResume
	 * reads it and resets it.
	 */
	public static boolean infoSaved = false;

	@BindView(R.id.basics_image_icon) CircleImageView mIconImage;
	@BindView(R.id.basics_textview_name) TextView mNameText;
	@BindView(R.id.basics_terminal_ver) TextView mTerminalVer;

	private MyApplication app;
	private List<TerminalListInfos> mTerminalListInfos;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basics);
		ButterKnife.bind(this);
		app = MyApplication.sharedInstance();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);

		mTerminalListInfos = ListInfosEntity.getTerminalListInfos();
		// A type of "3" selects the outlet icon; every other type gets the default icon.
		if (mTerminalListInfos.get(app.getPosition()).getType().equals("3")) {
        	mIconImage.setImageResource(R.drawable.outlet);
        } else {
        	mIconImage.setImageResource(R.drawable.bb0103);
        }
		setTitle(mTerminalListInfos.get(app.getPosition()).getName());
		mTerminalVer.setText(app.getVer());
        mNameText.setText(mTerminalListInfos.get(app.getPosition()).getName());

	}

    @OnClick(R.id.basics_edit)
	public void onBasicsEditorClick() {
        Intent intent = new Intent(this, BasicsEditorActivity.class);
		this.startActivity(intent);
	}

	@OnClick(R.id.basics_qr_code)
	public void onBindQRCodeClick() {
		Intent qrIntent = new Intent(this, ActivityQrCode.class);
		this.startActivity(qrIntent);
	}

	@OnClick(R.id.basics_remove_watch_bt)
	public void onRemoveWatchClick() {
		dismissProgressDialog();
		// The unbind request is sent only when the user confirms; cancel just closes the dialog.
		showConfirmDialog(getString(R.string.sure_to_set), this::sendUnbindRequest);
	}

	@Override
	protected void onResume() {
		// The editor has already updated the list entry in place, so only the name view and title
		// need refreshing here. The flag is reset so the refresh happens once per save.
		if (infoSaved) {
			infoSaved = false;
			mNameText.setText(mTerminalListInfos.get(app.getPosition()).getName());
			setTitle(mTerminalListInfos.get(app.getPosition()).getName());
		}
		super.onResume();
	}

	/**
	 * 发送解绑 (网络请求)
	 */
	private void sendUnbindRequest() {
		// Binding to ON_DESTROY disposes the request if the screen is destroyed first. doFinally
		// hides the progress dialog after success, error or disposal.
		Components.appComponent.zgAlarmService().sendRequest(getUnbindRequest())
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
					public void onSuccess(BaseResponse response) {
						ListInfosEntity.getTerminalListInfos().remove(app.getPosition());
						// The removed index is no longer valid, so the position falls back to the
						// first terminal in the list.
						app.setPosition(0);
						Quit.recycling(-1);
						Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));
						finish();
					}

					@Override
					public void onError(Throwable e) {
						showError(ThrowableTool.getDisplayMessage(e, true));
					}
				});
	}

	/**
	 * 解绑request
	 */
	public BaseRequest<RequestData> getUnbindRequest(){
		// Builds a one-entry request carrying the current IMEI and user name.
		BaseRequest<RequestData> request = new BaseRequest<>();
		List<RequestData> dataList = new ArrayList<>();
		RequestData data = new RequestData();
		data.IMEI = app.getImei();
		data.username = app.getUserName();
		dataList.add(data);
		request.setData(dataList);
		request.setCmd("00060");
		return request;
	}


}
