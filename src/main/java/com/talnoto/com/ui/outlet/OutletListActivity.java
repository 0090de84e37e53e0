/*
 * Shows the device's outlets and lets the user add, edit, delete one or delete all. The list is
 * fetched again on every onResume with command "00084", and a reply with flag 1 replaces both the
 * adapter contents and outletList. Tapping an item opens EditOutletStateActivity in edit mode with
 * the outlet's name and sn. Add opens OutletEdtorActivity with the current count. Long-press
 * delete and delete-all send command "70084" with a sequence number. outletList is the shared
 * state that gates adding: it is null until the first successful fetch.
 */
package com.talnoto.com.ui.outlet;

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
import com.talnoto.com.account.EditOutletStateActivity;
import com.talnoto.com.account.model.OutletsInfs;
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

public class OutletListActivity extends BaseActivity {

    private MyApplication app;

    private String imei;

    private String num;

    private String num1;

    private OutletAdapter mAdapter;

    private int position0;

    /**
     * This is null until a fetch returns flag 1. After each successful delete it holds the
     * adapter's remaining data.
     */
    private List<OutletsInfs> outletList;

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_list);
        ButterKnife.bind(this);
        setTitle(R.string.title_outlet_control_list);
        app = (MyApplication) getApplication();
        imei = app.getImei();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The adapter is built here, after onCreate has bound mRecyclerView, and it uses the
        // application context.
        mAdapter = new OutletAdapter(this.getApplicationContext());

        // 条目点击事件
        mAdapter.setOnItemClickListener(pos -> {
            OutletsInfs outlets = mAdapter.getItem(pos);
            Intent intent = new Intent(OutletListActivity.this, EditOutletStateActivity.class);
            // This marker, together with name and sn, tells the next screen which existing outlet
            // it is editing.
            intent.putExtra("text", getString(R.string.edit_outlets_control));

            intent.putExtra("name", outlets.getName());
            intent.putExtra("sn", outlets.getSn());

            startActivity(intent);
        });

        // 集合长按事件
        mAdapter.setOnItemLongClickListener(pos -> {
            showConfirmDialog(getString(R.string.contact_delete), () -> {
                // The item is read when the user confirms rather than when the long press happens.
                OutletsInfs outlets = mAdapter.getItem(pos);
                delete(outlets.getSn(), outlets);
            });
            // Returning true consumes the long press, so it does not also count as a tap.
            return true;
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        // The list is refetched on every resume, so changes saved in the editor screens show up on
        // return.
        getOutletList();
        super.onResume();
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        // A null list means no successful fetch yet, so the user sees a network failure message
        // instead of the editor.
        if (outletList != null) {
            // At most 8 outlets are allowed. For example, with 7 present the editor opens with
            // size "7" and a default name of "Outlet 7"; with 8 the limit toast is shown.
            if (outletList.size() >= 8) {
                Util.showToastBottom(getApplicationContext(), getString(R.string.add_outlets_max));
            } else {
                Intent intent = new Intent(OutletListActivity.this, OutletEdtorActivity.class);
                intent.putExtra("text", getString(R.string.add_outlets_control));
                intent.putExtra("size", String.valueOf(outletList.size()));
                startActivity(intent);
            }
        } else {
            Util.showToastBottom(getApplicationContext(), HttpUtil.isFail(getApplicationContext()));
        }
    }

    @OnClick(R.id.delete_all)
    public void onDeleteAllClick() {
        showConfirmDialog(getString(R.string.select_contact_delete), () -> {
            // "100" selects delete-all. delete's onSuccess checks the same literal to clear the
            // whole adapter, which is why no item is passed.
            delete("100", null);
        });
    }

    private void getOutletList() {
        // The pipeline is the same as delete's: io thread, bound until ON_DESTROY, results on the
        // main thread, and a progress dialog from subscribe until doFinally.
        Components.appComponent
                .zgAlarmService()
                .getOutletList(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<OutletsInfs>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<OutletsInfs>> baseModel) {
                        // Only flag 1 replaces the list. Any other flag leaves both the adapter
                        // and outletList unchanged.
                        if (baseModel.getFlag() == 1) {
                            List<OutletsInfs> outlets = baseModel.getData();
                            mAdapter.clear();
                            mAdapter.addAll(outlets);
                            outletList = outlets;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On error the adapter and outletList keep their previous contents.
                        showError(ThrowableTool.getDisplayMessage(error, true));
                    }
                });
    }

    private void delete(String sn, OutletsInfs outletsInfs) {
        // Reuses getRequest's single data item, then overrides its sequence number and the
        // command. The call still goes through getOutletList.
        BaseRequest<RequestData> request = getRequest();
        request.getData().get(0).sequenceNumber = sn;
        request.setCmd("70084");
        Components.appComponent
                .zgAlarmService()
                .getOutletList(request)
                .subscribeOn(Schedulers.io())
                .compose(this.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseModel) {
                        // The list is updated locally rather than refetched, and outletList follows
                        // it, so the add limit and default name count what is left. Only flag 1
                        // deletes; any other flag keeps the list and says so.
                        if (baseModel.getFlag() != 1) {
                            showError(getString(R.string.delete_failed));
                        } else if (TextUtils.equals(sn, "100")) {
                            mAdapter.clear();
                        } else {
                            mAdapter.remove(outletsInfs);
                        }
                        outletList = mAdapter.getAllData();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showError(ThrowableTool.getDisplayMessage(error, true));
                    }
                });
    }

    public BaseRequest<RequestData> getRequest() {
        // The base request has one item with IMEI and user name and no sequence number. delete
        // fills those in when it needs them.
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> data = new ArrayList<>();
        RequestData zgRequest = new RequestData();
        zgRequest.IMEI = app.getImei();
        zgRequest.userName = app.getUserName();
        data.add(zgRequest);
        request.setData(data);
        request.setCmd("00084");
        return request;
    }
}
