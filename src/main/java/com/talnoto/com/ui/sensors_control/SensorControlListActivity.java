/*
 * Lists the wireless sensors registered for the current device and lets the user add one, edit
 * one, delete one or delete all. onPostCreate builds the adapter and item listeners after onCreate
 * has bound the recycler view, and onResume reloads the list from the server each time the screen
 * returns, so changes made in AddSensorsControl appear afterward. Both network calls follow the
 * same flow: the request is built from the IMEI and user name in the application object, runs on
 * the io scheduler, is handled on the main thread, is disposed on ON_DESTROY, and is wrapped in a
 * progress dialog that doFinally dismisses. A successful delete updates the adapter locally
 * instead of reloading.
 */
package com.talnoto.com.ui.sensors_control;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.account.AddSensorsControl;
import com.talnoto.com.account.model.SensorsInfs;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SensorControlListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;

    private SensorControlListAdapter mAdapter;

    private MyApplication app;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_control_list);
        ButterKnife.bind(this);
        setTitle(R.string.sensors_control_list);
        app = (MyApplication) getApplication();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter = new SensorControlListAdapter(getApplicationContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The item is read from the adapter at click time, so position must still match the
        // adapter's data; the whole object goes in as INTENT_EXTRA_DATA and each field also goes
        // in as its own extra.
        mAdapter.setOnItemClickListener(position -> {
            SensorsInfs infs = mAdapter.getAllData().get(position);
            Intent intent = new Intent(SensorControlListActivity.this, AddSensorsControl.class);
            intent.putExtra("INTENT_EXTRA_DATA", infs);
            intent.putExtra("name", infs.getName());
            intent.putExtra("code", infs.getCode());
            intent.putExtra("type", infs.getType());
            intent.putExtra("mode", infs.getMode());
            intent.putExtra("zone", infs.getZone());
            intent.putExtra("delay", infs.getDelay());
            intent.putExtra("siren", infs.getSiren());
            intent.putExtra("sn", infs.getSn());
            intent.putExtra("ready", infs.getReady());
            intent.putExtra("chime", infs.getChime());
            // onAddClick sends a different string under this same "text" key and passes no item
            // fields.
            intent.putExtra("text", getString(R.string.edit_sensors_control));
            startActivity(intent);
        });

        mAdapter.setOnItemLongClickListener(position -> {
            // The sn is looked up only when the user confirms, not at the long press; returning
            // true marks the long press as consumed so no normal click follows.
            showConfirmDialog(getString(R.string.select_contact_delete),
                    () -> deletegetRemote(mAdapter.getAllData().get(position).getSn(), position));
            return true;
        });

    }

    @Override
    protected void onResume() {
        // This runs on every resume, including the first, so the list is fetched again each time
        // the user comes back from the add or edit screen.
        getSensorList();
        super.onResume();
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        // At 99 or more items the add screen is not opened; otherwise the current count goes along
        // as a string, for example "12" when twelve sensors are listed.
        if (mAdapter.getAllData().size() >= 99) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.remote_control_max));
        } else {
            Intent intent = new Intent(SensorControlListActivity.this, AddSensorsControl.class);
            intent.putExtra("text", getString(R.string.add_sensors_control));
            intent.putExtra("size", String.valueOf(mAdapter.getAllData().size()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.delete_all)
    public void onDeleteAllClick() {
        // "100" asks the device to delete all sensors
        showConfirmDialog(getString(R.string.select_contact_delete), () -> deletegetRemote("100", -1));

    }

    /**
     * 获取 sensorList
     */
    public void getSensorList() {
        Components.appComponent
                .zgAlarmService()
                .getSensorList(getSensorListRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<SensorsInfs>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SensorsInfs>> infsBaseResponse) {
                        List<SensorsInfs> infs = infsBaseResponse.getData();
                        // Clearing before addAll replaces the list instead of appending, so
                        // repeated resumes do not duplicate rows.
                        mAdapter.clear();
                        mAdapter.addAll(infs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * 删除
     */
    public void deletegetRemote(String sn, int position) {
        Components.appComponent
                .zgAlarmService()
                .sendRequest(getDeleteSensorRequest(sn))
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
                    public void onSuccess(BaseResponse basemodel) {
                        // The "100" marker from onDeleteAllClick is checked again here to empty
                        // the adapter; any other sn removes the single row at position, and only
                        // the delete-all call passes -1.
                        if (TextUtils.equals(sn, "100")) {
                            mAdapter.clear();
                        } else {
                            mAdapter.remove(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });

    }

    /**
     * 获取请求
     */
    public BaseRequest<RequestData> getSensorListRequest() {
        // The data list always holds exactly one entry carrying the IMEI and user name; no sensor
        // identifier is sent for the list query.
        BaseRequest<RequestData> request = new BaseRequest();
        List<RequestData> datas = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        datas.add(requestData);
        request.setData(datas);
        request.setCmd("00081");
        return request;
    }

    /**
     * 删除无线传感器的请求
     */
    public BaseRequest<RequestData> getDeleteSensorRequest(String sn) {
        // Same shape as the list request plus sequenceNumber, which holds either one sensor's sn
        // or "100" for delete all; apart from that, only the cmd string differs.
        BaseRequest<RequestData> request = new BaseRequest();
        List<RequestData> datas = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        requestData.sequenceNumber = sn;
        datas.add(requestData);
        request.setData(datas);
        request.setCmd("70081");
        return request;
    }
}
