/*
 * Shows the RFID controllers for the current device and user in a list, reloads it from the server
 * on every resume, and deletes one entry or all of them on request. Each request starts from
 * getRequest, which carries the application's IMEI and user name. delete reuses it with a
 * different command and a sequence number. Both calls run on the io scheduler and deliver results
 * on the main thread. Each shows a progress dialog on subscribe, dismisses it in doFinally, and is
 * bound to end at ON_DESTROY. The adapter holds what is displayed; rfidList is set only after a
 * successful load and gates the add button.
 */
package com.talnoto.com.ui.rfid_control;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.account.model.RFIDInfs;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RFIDControlListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;

    private RFIDControlAdapter mAdapter;
    /**
     * Application object, cast in onCreate, that supplies IMEI and user name to getRequest; it
     * must be set before onResume sends the first request.
     */
    private MyApplication app;
    /**
     * Null until the first load with flag 1 succeeds; onAddClick uses null to tell that the list
     * never loaded.
     */
    private List<RFIDInfs> rfidList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_control_list);
        ButterKnife.bind(this);
        setTitle(R.string.RFID_control_list);
        app = (MyApplication) getApplication();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built in onPostCreate, after onCreate has bound mRecyclerView and before onResume fills
        // the adapter with the first load.
        mAdapter = new RFIDControlAdapter(getApplicationContext());
        // A tap opens the editor with the tapped RFIDInfs as INTENT_EXTRA_DATA and the edit title
        // as text; unlike onAddClick, no size extra is sent.
        mAdapter.setOnItemClickListener(position ->{
            Intent intent = new Intent(this,RFIDControlEditorActivity.class);
            intent.putExtra("text", getString(R.string.edit_RFID_control));
            intent.putExtra("INTENT_EXTRA_DATA",mAdapter.getItem(position));
            startActivity(intent);
        });
        mAdapter.setOnItemLongClickListener(position -> {
            showConfirmDialog(getString(R.string.select_contact_delete),
                    () -> {
                        // The item is read when the dialog is confirmed, so the position is looked
                        // up in the adapter as it stands at that moment.
                        RFIDInfs rfidInfs = mAdapter.getItem(position);
                        delete(rfidInfs.getSn(),rfidInfs);
                    });
            return true;
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the list reloads after the editor closes and this screen
        // returns.
        getRFIDControlList();//获取RFID控制器列表
        super.onResume();
    }

    @OnClick(R.id.delete_all)
    public void onDeleteAllClick() {
        // Delete-all sends the fixed sequence number "100" with no item, and delete's success
        // branch checks that same string to clear the whole adapter.
        showConfirmDialog(getString(R.string.select_contact_delete),
                ()->delete("100",null));
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        // rfidList stays null until a load succeeds, so a failed or pending load shows HttpUtil's
        // failure message instead of opening the editor.
        if (rfidList != null) {
            // The limit is 99 controllers. The current count, which deletions here keep up to
            // date, is passed to the editor as a string extra.
            if(mAdapter.getCount() >= 99){
                Util.showToastBottom(getApplicationContext(),
                        getString(R.string.RFID_control_max));
            }else {
                Intent intent = new Intent(this,RFIDControlEditorActivity.class);
                intent.putExtra("text", getString(R.string.add_RFID_control));
                intent.putExtra("size",String.valueOf(mAdapter.getCount()));
                startActivity(intent);
            }
        } else {
            Util.showToastBottom(getApplicationContext(), HttpUtil.isFail(getApplicationContext()));
        }
    }

    //获取RFID控制器列表
    private void getRFIDControlList() {
        // Sends the request with getRequest's default command; the progress dialog opens in
        // onSubscribe and closes in doFinally after either success or error.
        Components.appComponent.zgAlarmService()
                .getRFIDControlList(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<RFIDInfs>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<RFIDInfs>> baseResponse) {
                        // Only flag 1 replaces the list. Any other flag leaves both the adapter
                        // and rfidList unchanged.
                        if (baseResponse.getFlag() == 1) {
                            // This local shadows the field, so the field is assigned explicitly
                            // through RFIDControlListActivity.this below.
                            List<RFIDInfs> rfidList = baseResponse.getData();
                            mAdapter.clear();
                            mAdapter.addAll(rfidList);
                            RFIDControlListActivity.this.rfidList = rfidList;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the current list stays as it is and only a toast is shown.
                        Util.showToastBottom(getApplicationContext(),ThrowableTool.getDisplayMessage(e,true));
                    }
                });
    }

    //删除RFID控制器列表
    private void delete(final String sequenceNumber,RFIDInfs rfidInfs) {
        // A fresh request is built per call, so overriding the command here does not affect the
        // next load.
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("70082");
        // get(0) relies on getRequest adding exactly one RequestData entry.
        request.getData().get(0).sequenceNumber =sequenceNumber;

        Components.appComponent.zgAlarmService()
                .sendRequest(request)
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
                        // On flag 1 the adapter is updated locally without a reload: "100" clears
                        // it, and any other sequence number removes the passed item, so the null
                        // item from delete-all never reaches remove.
                        if (baseResponse.getFlag() == 1) {
                            if(TextUtils.equals(sequenceNumber,"100")){
                                mAdapter.clear();
                            }else {
                                mAdapter.remove(rfidInfs);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delete errors go through showError rather than the toast used by the
                        // list load.
                        showError(ThrowableTool.getDisplayMessage(e,true));
                    }
                });
    }

    /**
     * Builds a one-element data list with IMEI and user name and the list command; callers may
     * change the command and fields before sending.
     */
    public  BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName =app.getUserName();
        list.add(data);
        request.setData(list);
        request.setCmd("00082");
        return request;
    }
}
