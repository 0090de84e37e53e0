/*
 * Adds a device to the user's account by id, name and password, after first checking the password
 * with the device. onPostCreate prefills the id from an INTENT_EXTRA_DATA extra, which
 * AddMonitorWavesActivity sets. It also lists the devices that a ShakeManager scan reports;
 * tapping one copies its id into the id field. add checks the fields and asks P2PHandler to check
 * the password. The answer comes back over the global bus to setCheckPasswordResult, which calls
 * save on success. save sends the record to the server and, if that succeeds, opens MainActivity
 * and closes this screen.
 */
package com.talnoto.com.ui.monitor.add;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jwkj.device.entity.LocalDevice;
import com.jwkj.device.shake.ShakeListener;
import com.jwkj.device.shake.ShakeManager;
import com.p2p.core.P2PHandler;
import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.monitor.add.lan.ConnectedDeviceAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MonitorManuallyAddActivity extends BaseActivity {
    @BindView(R.id.edit_device_id)      EditText             mDeviceIdEdit;
    @BindView(R.id.edit_device_name)    EditText             mDeviceNameEdit;
    @BindView(R.id.edit_device_password) EditText            mDevicePasswordEdit;
    @BindView(R.id.recycler)            EasyRecyclerView     mRecyclerView;

    /**
     * Holds the found devices. getList checks it for duplicates and the item click reads ids from
     * it, so it must be set before getList runs.
     */
    private ConnectedDeviceAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_monitor);

        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_manually_to_add);

        // Needed to receive the P2P_SETTING_CHECK_DEVICE_PASSWORD event, and matched by unregister
        // in onDestroy.
        Components.appComponent.globalBus().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        String id = getIntent().getStringExtra("INTENT_EXTRA_DATA");
        // Set only when the sound-wave screen passed a device id; the mode-choice screen passes
        // none.
        if (id != null) mDeviceIdEdit.setText(id);

        mAdapter = new ConnectedDeviceAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a found device replaces whatever id was typed or passed in.
        mAdapter.setOnItemClickListener(position -> mDeviceIdEdit.setText(mAdapter.getItem(position).getId()));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Components.appComponent.globalBus().unregister(this);

        // Stops the scan so its listener, which adds to this screen's adapter, does not keep
        // running after the screen is gone.
        if (ShakeManager.getInstance().isShaking()) {
            ShakeManager.getInstance().closeShake();
        }
    }

    /**
     * On back, the user is asked whether to save. Save runs add, which checks the fields and
     * starts the password check without leaving; discard runs the normal back handling.
     */
    @Override
    public void onBackPressedSupport() {
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save),
                getString(R.string.discard),
                () -> add(),
                () -> super.onBackPressedSupport());
    }

    /**
     * All three fields are trimmed, and the first empty one is reported with nothing sent. The
     * progress dialog opened here is closed by setCheckPasswordResult on failure, or by save's
     * doFinally.
     */
    public void add() {
        String deviceId = mDeviceIdEdit.getText().toString().trim();
        String deviceName = mDeviceNameEdit.getText().toString().trim();
        String devicePassword = mDevicePasswordEdit.getText().toString().trim();

        if (deviceId.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_manually_add_device_id_hint);
        } else if (deviceName.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_manually_add_device_name_hint);
        } else if (devicePassword.isEmpty()) {
            ToastUtils.showShort(R.string.monitor_manually_add_device_password_hint);
        } else {
            showProgressDialog();
            // The answer arrives later as a bus event, not as a return value.
            P2PHandler.getInstance().checkPassword(deviceId, devicePassword);
        }
    }

    private void save() {
        // The request runs on the io scheduler, delivers its result on the main thread and is
        // dropped on ON_DESTROY. doFinally closes the progress dialog after both success and
        // error.
        Components.appComponent.zgAlarmService().sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissProgressDialog())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        startActivity(new Intent(MonitorManuallyAddActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // On error the screen stays open with the entered values, so back followed
                        // by save tries again.
                        showError(ThrowableTool.getDisplayMessage(ex, true));
                    }
                });

    }

    /**
     * Builds a one-record request from the fields as they are at save time, plus the current user
     * name. Edits made while the password check runs are what get saved.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();

        List<RequestData> datas = new ArrayList<>();
        RequestData data = new RequestData();

        data.userName = MyApplication.sharedInstance().getUserName();
        data.uuid = mDeviceIdEdit.getText().toString().trim();
        data.ipcName = mDeviceNameEdit.getText().toString().trim();
        data.ipcPassword = mDevicePasswordEdit.getText().toString().trim();

        datas.add(data);

        request.setData(datas);
        request.setCmd("80090");

        return request;
    }

    /**
     * Runs on the main thread, so it can touch the dialog and show toasts directly. Example: 9998
     * matches neither code and shows the connection-failure message.
     */
    @Subscribe(tags = {@Tag("P2P_SETTING_CHECK_DEVICE_PASSWORD")}, thread = EventThread.MAIN_THREAD)
    public void setCheckPasswordResult(@NonNull Integer result) {
        // 9997: the camera took the password; 9999: wrong password; otherwise no answer.
        if (result == 9997) {
            save();
        } else {
            dismissProgressDialog();
            ToastUtils.showShort(result == 9999 ? R.string.monitor_call_error_password : R.string.monitor_call_error_connection_failure);
        }
    }

    /**
     * Each reported device is added only if no listed device has the same id. Example: with A1
     * already listed, a second report of A1 returns before add. Errors and completion are only
     * logged, and the list stays as it is.
     */
    private void getList() {
        ShakeManager.getInstance()
                .shaking(new ShakeListener() {
                    @Override
                    public void onNext(LocalDevice device) {
                        Log.e("ShakeManager", device.toString());

                        // 已在列表中的设备不再添加
                        for (LocalDevice d : mAdapter.getAllData()) {
                            if (TextUtils.equals(d.getId(), device.getId())) {
                                return;
                            }
                        }

                        mAdapter.add(device);
                    }

                    @Override
                    public void onStart() {
                        Log.e("ShakeManager", "onStart");
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("ShakeManager", "onError");
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("ShakeManager", "onCompleted");
                    }
                });
    }
}
