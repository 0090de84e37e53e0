/*
 * Lists the appliances for the current IMEI and user name, fetched from the alarm service every
 * time the screen resumes. Tapping a row opens EditOutletStateActivity, and the add button opens
 * OutletEdtorActivity unless eight items are already listed. A long press or the delete-all button
 * asks for confirmation and then sends a delete request. Fetch and delete both start from
 * getRequest and share the same response handling: a flag of 1 replaces the whole list with the
 * returned data, and an error is shown as a message.
 */
package com.talnoto.com.ui.appliance;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.account.EditOutletStateActivity;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.outlet.OutletEdtorActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ApplianceListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;
    private MyApplication app;
    private ApplianceAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_list);
        ButterKnife.bind(this);
        setTitle(R.string.title_appliance_list);
        // getRequest reads the IMEI and user name from app, and onResume calls it, so app must be
        // set here first.
        app= MyApplication.sharedInstance();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs before onResume, so mAdapter already exists when the first fetch
        // starts.
        mAdapter = new ApplianceAdapter(getApplicationContext());
        mAdapter.setOnItemClickListener(position -> {
            ApplianceInfo info = mAdapter.getItem(position);
            Intent intent = new Intent(this, EditOutletStateActivity.class);
            intent.putExtra("text",getString(R.string.edit_outlets_control));
            intent.putExtra("name",info.getName());
            intent.putExtra("sn",info.getSn());
            startActivity(intent);
        });

        mAdapter.setOnItemLongClickListener(position -> {
            // When the user confirms, the item is looked up again by the position captured at
            // long-press time.
            showConfirmDialog(getString(R.string.contact_delete), () -> {
                delete(mAdapter.getItem(position).getSn());
            });
            return true;
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(),DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        // Reloading on every resume shows changes made in the editor screens after they close.
        getApplianceList();
        super.onResume();
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        // Counts the rows currently in the adapter: with 8 rows the add is refused, and with 3 the
        // editor opens with "size" "3".
        if (mAdapter.getCount() >= 8) {
            showError(getString(R.string.add_outlets_max));
        }else {
            Intent intent = new Intent(this, OutletEdtorActivity.class);
            intent.putExtra("text",getString(R.string.add_outlets_control));
            intent.putExtra("size",String.valueOf(mAdapter.getCount()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.delete_all)
    public void onDeleteAllClick() {
        showConfirmDialog(getString(R.string.select_contact_delete), () -> {
            // Passes the literal sequence number "100" instead of an item's serial number.
            delete("100");
        });
    }


    private void getApplianceList() {
        // The call runs on an io thread and delivers results on the main thread, and the
        // subscription ends at ON_DESTROY. doFinally hides the progress dialog after success and
        // after error.
        Components.appComponent.zgAlarmService()
                .geApplianceList(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ApplianceInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ApplianceInfo>> response) {
                        // Any other flag leaves the current list as it is and shows nothing.
                        if (response.getFlag() == 1) {
                            List<ApplianceInfo> appliances = response.getData();
                            mAdapter.clear();
                            mAdapter.addAll(appliances);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void delete(String number){
        BaseRequest<RequestData> request =getRequest();
        // getRequest always puts exactly one RequestData in the list, so index 0 exists. Only the
        // sequence number and the command differ from a plain fetch.
        request.getData().get(0).sequenceNumber= number;
        request.setCmd("70084");

        Components.appComponent.zgAlarmService().geApplianceList(request)
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ApplianceInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ApplianceInfo>> response) {

                        if (response.getFlag() == 1) {
                            List<ApplianceInfo> appliances = response.getData();
                            mAdapter.clear();
                            mAdapter.addAll(appliances);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds a new request on each call, with one entry holding the IMEI and user name and command
     * "10084", so callers can change it without affecting other requests.
     */
    public BaseRequest<RequestData> getRequest(){
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI=app.getImei();
        data.userName=app.getUserName();
        list.add(data);
        request.setData(list);
        request.setCmd("10084");
        return request;
    }
}
