/*
 * Shows the device's automatic arming schedules and lets the user clear them all. onResume fetches
 * the list through zgAlarmService with a request that getRequest builds from the stored IMEI and
 * user name, then replaces the adapter's contents. Tapping a row passes that AotuArmInfo to
 * AutoArmTimerActivity for editing. The delete button asks for confirmation, sends a different
 * command through the same request builder and closes the screen on success. Both calls run on the
 * io scheduler, deliver on the main thread, show a progress dialog while pending and are bound to
 * end at ON_DESTROY.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.R;
import com.talnoto.com.account.model.AotuArmInfo;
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

public class ArmSettingAotuArmActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;

    private AotuArmAdapter mAdapter;

    /**
     * Reads the clicked item from mAdapter, so it relies on onPostCreate having created the
     * adapter. The item travels under the extra key INTENT_EXTRA_DATA, which AutoArmTimerActivity
     * reads back with getSerializableExtra.
     */
    private RecyclerArrayAdapter.OnItemClickListener mOnItemClickListener = position -> {
        AotuArmInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this, AutoArmTimerActivity.class);
        intent.putExtra("INTENT_EXTRA_DATA", info);
        startActivity(intent);
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aotu_arm);
        ButterKnife.bind(this);
        setTitle(R.string.auto_arm);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The adapter is set up here, after onCreate's ButterKnife.bind has filled mRecyclerView.
        mAdapter = new AotuArmAdapter(getApplicationContext());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means edits saved in AutoArmTimerActivity appear when the
        // user returns to this list.
        getAotuArmInfo();
    }

    @OnClick(R.id.btn_delete_all)
    public void onDeleteAllClick() {
        // delete runs only if the user confirms the dialog.
        showConfirmDialog(getString(R.string.select_contact_delete), this::delete);
    }

    private void getAotuArmInfo() {
        Components.appComponent.zgAlarmService()
                .getAotuArmInfoList(getRequest("00071"))
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<AotuArmInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<AotuArmInfo>> baseResponse) {
                        // Only a flag of 1 replaces the rows; any other flag leaves the previous
                        // list on screen with no message.
                        if (baseResponse.getFlag() == 1) {
                            List<AotuArmInfo> list = baseResponse.getData();
                            // Clearing before addAll keeps repeated resumes from stacking
                            // duplicate rows.
                            mAdapter.clear();
                            mAdapter.addAll(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    public void delete() {
        Components.appComponent.zgAlarmService()
                .sendRequest(getRequest("90071"))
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
                    public void onSuccess(BaseResponse baseResponse) {
                        // The success text is shown through showError, and then the screen closes.
                        showError(getString(R.string.operate_succeed));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Wraps one RequestData holding only the IMEI and user name in a list, so the fetch and the
     * delete-all call both name the current device. cmd selects which operation is sent.
     */
    public BaseRequest<RequestData> getRequest(String cmd) {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = MyApplication.sharedInstance().getImei();
        data.userName = MyApplication.sharedInstance().getUserName();
        list.add(data);
        request.setData(list);
        request.setCmd(cmd);
        return request;
    }
}
