/*
 * Shows the signed-in user's monitors in a list loaded from the server, and lets the user open,
 * play back, configure, add or delete one. onViewCreated binds the views, registers a receiver for
 * P2P_CONNECT broadcasts, calls P2PMonitor.init and wires the adapter and its click listeners.
 * Each time the fragment becomes visible it reloads the list with command "00090". Deleting asks
 * for confirmation, sends command "70090" and removes the row only on flag 1. onDestroy
 * unregisters the receiver and calls P2PMonitor.disconnect, so the two ends of the fragment's life
 * are paired.
 */
package com.talnoto.com.ui.main;

import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.p2p.P2PMonitor;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseFragment;
import com.talnoto.com.ui.custom.CustomDialog;
import com.talnoto.com.ui.main.monitor.MonitorAdapter;
import com.talnoto.com.ui.monitor.MonitorActivity;
import com.talnoto.com.ui.monitor.add.ChooseAddMonitorayModeActivity;
import com.talnoto.com.ui.monitor.playback.PlayBackListActivity;
import com.talnoto.com.ui.monitor.set.MonitorSetActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 监控列表页
 *
 */
public class MonitorFragment extends BaseFragment {
    /**
     * Action the receiver listens for; senders put the connection state in a boolean
     * "INTENT_EXTRA_DATA" extra.
     */
    public final static String P2P_CONNECT = "P2P_CONNECT";

    /**
     * Shown only while the adapter holds no monitors; each load, failed load and successful delete
     * recomputes it from the adapter's contents.
     */
    @BindView(R.id.text_add_hint)
    TextView mAddDeviceText;
    @BindView(R.id.recycler)
    EasyRecyclerView mRecyclerView;

    /**
     * Created in onViewCreated; the click listeners and the network callbacks all read it, so none
     * of them may run before the view exists.
     */
    private MonitorAdapter mAdapter;

    @NonNull
    public static MonitorFragment newInstance() {
        return new MonitorFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything touches mRecyclerView or mAddDeviceText, which stay null until
        // bound.
        ButterKnife.bind(this, view);
        registerReg();
        P2PMonitor.init();
        mAdapter = new MonitorAdapter(getContext());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemFooterClickListener(mOnItemFooterClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireNonNull throws if the fragment has no context, which holds only while it is
        // detached.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        String userName = MyApplication.sharedInstance().getUserName();
        login(userName, userName, userName);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every return to visibility, so changes made on the add or settings screens
        // show up without a manual refresh.
        getMonitorList();
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        startActivity(new Intent(getActivity(), ChooseAddMonitorayModeActivity.class));
    }

    /**
     * Registers on the application context rather than the activity, so unregistering must use
     * that same context, as onDestroy does.
     */
    private void registerReg() {
        IntentFilter it = new IntentFilter();
        it.addAction(P2P_CONNECT);
        Components.appComponent.context().registerReceiver(receiver, it);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        Components.appComponent.context().unregisterReceiver(receiver);
        P2PMonitor.disconnect();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so a broadcast without it is treated as a lost
            // connection.
            Boolean connected = intent.getBooleanExtra("INTENT_EXTRA_DATA", false);
            Log.e("P2P Connect", connected ? "ture" : "false");
            if (!connected) {
                String userName = MyApplication.sharedInstance().getUserName();
                login(userName, userName, userName);
            }
        }
    };

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread. The
     * progress dialog opens in onSubscribe, and doFinally closes it after success, error or
     * disposal. bindUntilEvent disposes the request at ON_DESTROY, so no callback touches the
     * views after that.
     */
    private void getMonitorList() {
        Components.appComponent.zgAlarmService()
                .getMonitorList(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<MonitorBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MonitorBean>> response) {
                        if (response.getFlag() == 1) {
                            List<MonitorBean> data = response.getData();
                            // Clearing before adding replaces the rows instead of appending, so
                            // repeated reloads on each visibility change never duplicate monitors.
                            mAdapter.clear();
                            mAdapter.addAll(data);
                            mAddDeviceText.setVisibility(mAdapter.getAllData().isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ThrowableTool.getDisplayMessage(e, true));
                        // An error leaves the previous rows in place, so the hint reflects
                        // whatever was shown before the failure.
                        mAddDeviceText.setVisibility(mAdapter.getAllData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Sends command "70090" with the user name and the monitor's call id as uuid, then removes the
     * item from the adapter once the server confirms it.
     */
    private void deleteMonitor(MonitorBean monitorBean) {
        BaseRequest<RequestData> dataBaseRequest = new BaseRequest<>();
        List<RequestData> list=new ArrayList<>();
        RequestData requestData=new RequestData();
        requestData.userName=MyApplication.sharedInstance().getUserName();
        requestData.uuid=monitorBean.getCallId();
        list.add(requestData);
        dataBaseRequest.setData(list);
        dataBaseRequest.setCmd("70090");
        // Uses the same threading, lifecycle binding and progress-dialog pattern as
        // getMonitorList.
        Components.appComponent.zgAlarmService()
                .sendRequest(dataBaseRequest)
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
                        // Only flag 1 removes the item. Any other flag keeps it and says so.
                        if (response.getFlag() == 1) {
                            ToastUtils.showShort(R.string.operate_succeed);
                            // Removes by object rather than by position, so it still finds the
                            // right row if others moved while the request ran.
                            mAdapter.remove(monitorBean);
                            mAddDeviceText.setVisibility(mAdapter.getAllData().isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.showShort(R.string.delete_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds a fresh one-item request for each call, so the current user name is read at every
     * load.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> dataBaseRequest = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.username = MyApplication.sharedInstance().getUserName();
        list.add(requestData);
        dataBaseRequest.setData(list);
        dataBaseRequest.setCmd("00090");
        return dataBaseRequest;
    }

    private void login(String userName, String userPassword, String deviceNickName) {
    }

    /**
     * Opens the live view for the tapped monitor, passing its call id and password as separate
     * extras.
     */
    private RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener = position -> {
        MonitorBean bean = mAdapter.getItem(position);
        startActivity(new Intent(getActivity(), MonitorActivity.class)
                .putExtra(MonitorActivity.INTENT_EXTRA_MONITOR_CALL_ID, bean.getCallId())
                .putExtra(MonitorActivity.INTENT_EXTRA_MONITOR_PASSWORD, bean.getPassword()));
    };

    private MonitorAdapter.OnItemFooterClickListener mOnItemFooterClickListener = new MonitorAdapter.OnItemFooterClickListener() {
        @Override
        public void onPlayback(int position) {
            // Passes the whole MonitorBean under "INTENT_EXTRA_DATA" rather than only its id.
            startActivity(new Intent(getActivity(), PlayBackListActivity.class).putExtra("INTENT_EXTRA_DATA", mAdapter.getItem(position)));
        }

        @Override
        public void onSet(int position) {
            // The clicked MonitorBean goes to MonitorSetActivity as a Serializable extra.
            startActivity(new Intent(getActivity(), MonitorSetActivity.class).putExtra("INTENT_EXTRA_DATA", mAdapter.getItem(position)));
        }

        @Override
        public void onDelete(int position) {
            // Deletes only after the user confirms; either button closes the dialog.
            CustomDialog messageDialog = new CustomDialog(getContext(), getString(R.string.select_contact_delete), R.style.dialog);
            messageDialog.setListener(new CustomDialog.onClickListener() {
                @Override
                public void OnClickConfirm() {
                    // Skips the request when the list has been emptied, for example by a reload
                    // while the dialog was open.
                    if (!mAdapter.getAllData().isEmpty()) {
                        deleteMonitor(mAdapter.getItem(position));
                    }
                    messageDialog.dismiss();
                }

                @Override
                public void OnClickCancel() {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
        }
    };

}
