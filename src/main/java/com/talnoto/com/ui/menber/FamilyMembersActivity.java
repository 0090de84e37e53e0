/*
 * Shows the family members registered for the app's current IMEI and lets an admin remove members.
 * Every onResume fetches the list through the injected service. The admin entry is moved to the
 * top, and the application object records whether the logged-in user is that admin. A long press
 * on a non-admin row asks for confirmation, then sends a delete request only if that stored flag
 * is true, and removes the row on success. Views are bound in onCreate and the adapter is built in
 * onPostCreate, so both exist before onResume's first fetch. The invite button opens the QR code
 * screen.
 */
package com.talnoto.com.ui.menber;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.R;
import com.talnoto.com.account.ActivityQrCode;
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

public class FamilyMembersActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;
    /**
     * Created in onPostCreate and read by the long-press handler, the fetch callback and the
     * delete-request builder, so it must not be replaced while a request is in flight.
     */
    private MemberAdapter mAdapter;
    /**
     * Cached in onCreate; it supplies the IMEI and user name for every request and holds the
     * is-admin flag that the fetch writes and the delete path reads.
     */
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_members);
        ButterKnife.bind(this);
        setTitle(R.string.family);
        app = (MyApplication) getApplication();
    }

    /**
     * Android runs onPostCreate after onCreate and onStart but before onResume, so the adapter and
     * layout manager are attached before getMemberList can deliver data.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter = new MemberAdapter(getApplicationContext());
        mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The list is fetched again each time the screen comes to the foreground, for example on
     * returning from the QR code screen, so it reflects changes made elsewhere.
     */
    @Override
    protected void onResume() {
        getMemberList();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.invite_onther_fimaly_members)
    public void onIviteOtherClick() {
        startActivity(new Intent(FamilyMembersActivity.this, ActivityQrCode.class));
    }

    /**
     * Parses the tapped member's admin string, so a non-numeric value throws
     * NumberFormatException. Only rows whose admin is 0 open the confirm dialog; admin rows react
     * to nothing.
     */
    private RecyclerArrayAdapter.OnItemLongClickListener mOnItemLongClickListener = position -> {
        int admin = Integer.parseInt(mAdapter.getItem(position).getAdmin());
        if (admin == 0) {
            showConfirmDialog(getString(R.string.select_contact_delete), () -> {
                // The flag is read when the user confirms, not when the dialog opens, so it
                // reflects the most recent completed fetch.
                if (app.getMyisadmin()) {
                    deleteMenber(position);
                } else {
                    Util.showToastBottom(getApplicationContext(), getString(R.string.not_admin_can_not_set));
                }
            });
        }
        // Returns false for every position, whether or not a dialog was shown.
        return false;
    };

    /**
     * Request runs on the io scheduler and results arrive on the main thread. It is disposed at
     * ON_DESTROY. doFinally closes the progress dialog opened in onSubscribe after success, error
     * or disposal.
     */
    private void getMemberList() {
        Components.appComponent.zgAlarmService()
                .getMemberList(getMemberRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<Member>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<Member>> baseResponse) {
                        // Only flag 1 replaces the list; any other flag leaves the rows from the
                        // previous fetch unchanged and shows no message.
                        if (baseResponse.getFlag() == 1) {
                            List<Member> list = baseResponse.getData();
                            // Example: [A(admin 0), B(admin 1), C(admin 0)] becomes [B, A, C]. If
                            // no member has admin 1, the is-admin flag keeps its earlier value.
                            for (Member member : list) {
                                int admin = Integer.parseInt(member.getAdmin());
                                if (admin == 1) {
                                    // 将管理员移到第一个位置
                                    list.remove(member);
                                    list.add(0, member);
                                    app.setMyisadmin(TextUtils.equals(member.getUserName(), app.getUserName()));
                                    // Stops the for-each right after the list is modified, so the
                                    // iterator is never advanced over the changed list; only the
                                    // first admin found is moved.
                                    break;
                                }
                            }
                            // Clearing before addAll replaces the rows instead of appending
                            // duplicates on every resume.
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

    /**
     * Uses the same threading, lifecycle binding and progress-dialog handling as getMemberList.
     * The position is captured when the user confirms and is used both to build the request and to
     * remove the row.
     */
    private void deleteMenber(int position) {
        Components.appComponent.zgAlarmService()
                .sendRequest(getDeleteMemberRequest(position))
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
                        // Any successful response removes the row, whatever its flag; the list is
                        // not fetched again here.
                        mAdapter.remove(position);
                        Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Wraps one RequestData carrying the app's IMEI and user name in a list, and tags it with the
     * command string that selects the member-list operation.
     */
    public BaseRequest<RequestData> getMemberRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        list.add(requestData);
        request.setData(list);
        request.setCmd("00061");
        return request;
    }

    /**
     * Builds the same single-item envelope, but fills username with the name of the member at the
     * given position rather than the logged-in user, under the delete command string.
     */
    public BaseRequest<RequestData> getDeleteMemberRequest(int position) {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.username = mAdapter.getItem(position).getUserName();
        list.add(requestData);
        request.setData(list);
        request.setCmd("00060");
        return request;
    }
}
