/*
 * Takes the trimmed text from the feedback box and refuses an empty entry. Otherwise it sends a
 * one-item request through the alarm service, carrying the app's IMEI, the user name and the text.
 * A progress dialog covers the call. Success shows a confirmation and closes the screen, and a
 * failure shows the error's message. The subscription is tied to the activity so that it ends at
 * ON_DESTROY.
 */
package com.talnoto.com.account;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.widget.EditText;

import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the user's feedback text (cmd 00067, in "report") for the current hub.
 */
public class ActivityFeedBack extends BaseActivity {

    /**
     * Assigned in onCreate before the send button gets its listener, so onSendClick always finds
     * it set.
     */
    private EditText mContentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setTitle(R.string.feed_back);
        mContentEdit = (EditText) findViewById(R.id.feed_back_content);
        findViewById(R.id.feed_back_send).setOnClickListener(v -> onSendClick());
    }

    private void onSendClick() {
        // Trimming means a box holding only spaces counts as empty and is refused below.
        String content = mContentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            showError(getString(R.string.input_content_can_not_null));
            return;
        }
        // The request runs on an IO thread and the callbacks run on the main thread.
        // bindUntilEvent drops the call if the activity reaches ON_DESTROY first, so a late reply
        // never touches a dead screen. doFinally hides the dialog after success and error alike.
        Components.appComponent.zgAlarmService()
                .sendRequest(getRequest(content))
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
                        // The reply body is not inspected, so any reply that arrives without an
                        // error counts as sent. showError only displays the confirmation text
                        // here.
                        showError(getString(R.string.feed_back_succeed));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays open on failure, so the user can retry with the same
                        // text.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds a request with exactly one data item, filled from the application's current IMEI and
     * user name plus the report text.
     */
    private BaseRequest<RequestData> getRequest(String content) {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        MyApplication app = (MyApplication) getApplication();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        data.report = content;
        list.add(data);
        request.setData(list);
        request.setCmd(FinalVariableLibrary.FEED_BACK_CMD);
        return request;
    }
}
