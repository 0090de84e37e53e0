/*
 * Shows a device's history log in a recycler list. onCreate reads the name, imei, cmd and language
 * extras from the launching intent. onPostCreate records the imei and its terminal index on the
 * application, sets up the adapter with the name as its icon type, and then starts the request.
 * The request runs on an io thread and is observed on the main thread, where a flag of 1 adds the
 * returned entries to the adapter. A progress dialog shows from subscription until the request
 * ends.
 */
package com.talnoto.com.ui.history;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LogListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;
    private LogListAdapter mAdapter;
    private MyApplication app;
    private String imei;
    private String cmd;
    private String language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        // The "name" extra is both the screen title and, in onPostCreate, the adapter's type, so
        // it must equal one of the category strings for a row icon to be set.
        setTitle(getIntent().getStringExtra("name"));
        imei =  getIntent().getStringExtra("imei");
        cmd =  getIntent().getStringExtra("cmd");
        language =  getIntent().getStringExtra("language");

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // app is assigned before init and the request, because both read it.
        app = (MyApplication) getApplication();
        init(imei);
        mAdapter = new LogListAdapter(getApplicationContext());
        mAdapter.setType(getIntent().getStringExtra("name"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The request starts last so that the adapter already exists when onSuccess adds to it.
        getHistoryTerminalListData();
    }

    private void getHistoryTerminalListData() {
        // The lifecycle binding ends the call at ON_DESTROY, so a late response is not delivered
        // to a destroyed screen. doFinally closes the progress dialog after both success and
        // error.
        Components.appComponent
                .zgAlarmService()
                .getHistoryTerminalListData(getHistoryRequest())
                .subscribeOn(Schedulers.io())
                .compose(
                        getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<HistoryTerminalListData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HistoryTerminalListData>> response) {
                        // A response with any flag other than 1 is dropped without a message; only
                        // errors raised by the call reach onError.
                        if (response.getFlag() == 1) {
                            List<HistoryTerminalListData> list = response.getData();
                            mAdapter.addAll(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Wraps a single RequestData, carrying the imei, the language and the user name stored on the
     * application, in a list, and sets the cmd extra as the request command.
     */
    public BaseRequest<RequestData> getHistoryRequest() {
        BaseRequest<RequestData> requestBaseRequest = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = imei;
        data.language = language;
        data.userName = app.getUserName();
        list.add(data);
        requestBaseRequest.setData(list);
        requestBaseRequest.setCmd(cmd);
        return requestBaseRequest;
    }

    /**
     * Stores the imei on the application and, if a cached terminal has the same imei, stores that
     * terminal's index as the position. For example, with three terminals where the second
     * matches, the position becomes 1. An empty imei skips both steps. A missing imei extra makes
     * isEmpty throw NullPointerException, which is caught and printed like any other exception.
     */
    private void init(String imei) {
        try {
            if (!imei.isEmpty()) {
                app.setImei(imei);
                if (ListInfosEntity.getTerminalListInfos() != null) {
                    if (ListInfosEntity.getTerminalListInfos().size() > 0) {
                        // The break makes the first terminal with a matching imei win.
                        for (int i = 0; i < ListInfosEntity.getTerminalListInfos().size(); i++) {
                            if (ListInfosEntity.getTerminalListInfos().get(i).getImei().equals(imei)) {
                                app.setPosition(i);
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
