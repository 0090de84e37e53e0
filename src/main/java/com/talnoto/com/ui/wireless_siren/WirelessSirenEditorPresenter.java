/*
 * Sends the siren load and save requests for the editor screen through the app's service. Each
 * request runs on an IO thread, delivers on the main thread and is dropped when the screen is
 * destroyed. Each one shows the view's progress dialog on subscribe and dismisses it in doFinally.
 * A loaded result with flag 1 fills the view, a saved result with flag 1 shows a success toast and
 * asks the view to close, and errors are shown as toasts using the application context.
 */
package com.talnoto.com.ui.wireless_siren;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.util.Util;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WirelessSirenEditorPresenter implements WirelessSirenEditorContract.Presenter {
    private LifecycleProvider<Lifecycle.Event> mLifecycleProvider;
    private WirelessSirenEditorContract.View mView;
    private Context mContext;

    public WirelessSirenEditorPresenter(WirelessSirenEditorContract.View view,
                                        LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        mLifecycleProvider = lifecycleProvider;
        mView = view;
        // Toasts use the application context from the component rather than the view.
        mContext = Components.appComponent.context();
        // Registers with the view here, so building the presenter is enough to connect the two.
        mView.setPresenter(this);
    }

    @Override
    public void getWirelessSiren(BaseRequest<RequestData> request) {
        Components.appComponent.zgAlarmService().sendRequestForResponseData(request)
                .subscribeOn(Schedulers.io())
                .compose(mLifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the dialog closes in
                    // each case.
                    mView.dismissProgressDialog();
                })
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        // Only flag 1 fills the view, using the first entry; any other flag leaves
                        // the fields unchanged and shows no message.
                        if (response.getFlag() == 1) {
                            mView.setWirelessSirenInfo(response.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ThrowableTool turns the error into a display message for the toast.
                        Util.showToastBottom(mContext, ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }


    @Override
    public void save(BaseRequest<RequestData> request) {
        Components.appComponent.zgAlarmService().sendRequest(request)
                .subscribeOn(Schedulers.io())
                .compose(mLifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mView.dismissProgressDialog();
                })
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only flag 1 means saved; any other flag shows an error and the editor
                        // stays open.
                        if (response.getFlag() == 1) {
                            Util.showToastBottom(mContext, mContext.getString(R.string.operate_succeed));
                            mView.close();
                        } else {
                            Util.showToastBottom(mContext, mContext.getString(R.string.error_code_default));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.showToastBottom(mContext, ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }


    @Override
    public void start() {

    }
}
