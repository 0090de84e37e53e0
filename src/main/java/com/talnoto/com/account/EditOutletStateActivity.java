/*
 * Shows one outlet, identified by the "sn" intent extra, with its name and an on/off switch image.
 * Each onResume requests the outlet's state under cmd "50084" through the injected zgAlarmService
 * and caches the returned op. A tap on the switch flips op, and setOutLetState sends it under cmd
 * "60084". Both calls run on the io scheduler, deliver on the main thread, are disposed at
 * ON_DESTROY and dismiss the progress dialog in doFinally. A name left in MyApplication is shown,
 * then cleared, on the next resume.
 */
package com.talnoto.com.account;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.talnoto.com.ui.outlet.OutletEdtorActivity;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EditOutletStateActivity extends BaseActivity {

	@BindView(R.id.outlets_log_text)
	TextView mNameText;
	@BindView(R.id.outlets_switch)
	ImageView outletswitch;

	private MyApplication app;
	/**
	 * Outlet state as last returned by the server, where "1" is on. It stays null until a load
	 * succeeds with flag 1 or a tap is sent; a tap flips it while its request runs.
	 */
	private String op;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtity_outlet);
		ButterKnife.bind(this);
		app = MyApplication.sharedInstance();
		// The intent's name is only the first text shown; onResume may replace it.
		mNameText.setText(getIntent().getStringExtra("name"));
	}

	@OnClick(R.id.outlets_back)
	public void onBackClick() {
		this.finish();
	}

	@OnClick(R.id.outlets_editor)
	public void onEditorClick() {
		Intent intent = new Intent(this, OutletEdtorActivity.class);
		intent.putExtra("text", getString(R.string.edit_outlets_control));
		// The editor receives the name as currently shown, which may already differ from the
		// intent's name.
		intent.putExtra("name", mNameText.getText().toString());
		intent.putExtra("sn", getIntent().getStringExtra("sn"));
		startActivity(intent);
	}

	@OnClick(R.id.no_or_off)
	public void onNoOrOffClick() {
		// Flips the cached state and sends it; an unknown state (null) asks for on. The switch image
		// changes only when the server replies, and a failed reply flips op back.
		if (TextUtils.equals(op, "1")) {
			op = "0";
		} else {
			op = "1";
		}
		setOutLetState();
	}

	@OnClick(R.id.outlets_time)
	public void onTimeClick() {
		Intent intent = new Intent(this, Outletstime.class);
		intent.putExtra("sn", getIntent().getStringExtra("sn"));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// The spinner covers the time from resume until the load's doFinally closes it.
		showProgressDialog();
		// One-time handoff: the name is trimmed and shown, then cleared so later resumes keep the
		// current text.
		if (app.getName() != null) {
			mNameText.setText(app.getName().trim());
			app.setName(null);
		}
		// Reloads on every resume, so a state changed elsewhere shows on return.
		getOutLetState();
		super.onResume();
	}

	public void getOutLetState() {
		// The network call runs on io and results arrive on the main thread. bindUntilEvent ends
		// the request at ON_DESTROY, and doFinally dismisses the spinner after success, error or
		// disposal.
		Components.appComponent.zgAlarmService().sendRequestForResponseData(getRequest())
				.subscribeOn(Schedulers.io()).compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
				.observeOn(AndroidSchedulers.mainThread()).doFinally(this::dismissProgressDialog)
				.subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgressDialog();
					}

					@Override
					public void onSuccess(BaseResponse<List<ResponseData>> response) {
						// Any other flag is ignored, and the image and op keep their previous
						// values.
						if (response.getFlag() == 1) {
							// Assumes the reply's data list has at least one entry.
							ResponseData outlet = response.getData().get(0);
							// switch_1 shows on ("1"); any other value, including null, shows
							// switch_2.
							outletswitch.setImageResource(TextUtils.equals(outlet.op, "1") ? R.drawable.switch_1 : R.drawable.switch_2);
							op = outlet.op;
						}
					}

					@Override
					public void onError(Throwable e) {
						Util.showToastBottom(getApplicationContext(), ThrowableTool.getDisplayMessage(e, true));
					}
				});
	}

	public void setOutLetState() {
		BaseRequest<RequestData> request = getRequest();
		// onNoOrOffClick has already flipped op, so this sends the new desired state.
		request.getData().get(0).optionalOperation = op;
		request.getData().get(0).sequenceNumber = getIntent().getStringExtra("sn");
		// Replaces the default load command that getRequest set.
		request.setCmd("60084");
		Components.appComponent.zgAlarmService().sendRequestForResponseData(request)
				.subscribeOn(Schedulers.io()).compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
				.observeOn(AndroidSchedulers.mainThread()).doFinally(this::dismissProgressDialog)
				.subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgressDialog();
					}

					@Override
					public void onSuccess(BaseResponse<List<ResponseData>> response) {
						if (response.getFlag() == 1) {
							ResponseData outlet = response.getData().get(0);
							outletswitch.setImageResource(TextUtils.equals(outlet.op, "1") ? R.drawable.switch_1 : R.drawable.switch_2);
							op = outlet.op;
						} else {
							// Undoes the tap's flip; for example, op "1" becomes "0" on the tap,
							// and a rejection restores "1".
							op = TextUtils.equals(op, "1") ? "0" : "1";
						}
					}

					@Override
					public void onError(Throwable e) {
						// The same rollback happens when the request ends in an error.
						op = TextUtils.equals(op, "1") ? "0" : "1";
						Util.showToastBottom(getApplicationContext(), ThrowableTool.getDisplayMessage(e, true));
					}
				});
	}

	/**
	 * Builds a one-entry request with IMEI, userName and sn under the load command "50084";
	 * setOutLetState adjusts it to send a change.
	 */
	public BaseRequest<RequestData> getRequest() {
		BaseRequest<RequestData> request = new BaseRequest<>();
		List<RequestData> datas = new ArrayList<>();
		RequestData data = new RequestData();
		data.IMEI = app.getImei();
		data.userName = app.getUserName();
		data.sequenceNumber = getIntent().getStringExtra("sn");
		datas.add(data);
		request.setData(datas);
		request.setCmd("50084");
		return request;
	}
}
