/*
 * Lists the account's remote controls and lets the user open, add or delete them. The list is
 * fetched on each resume and placed in the adapter. Tapping an item opens
 * RemoteControlEditorActivity in edit mode with that record, and the add button opens it in add
 * mode while fewer than 99 items are shown. Deleting one item, or pressing delete-all, which sends
 * "100" as the sequence number, sends a delete request, and the returned list replaces the adapter
 * contents.
 */
package com.talnoto.com.ui.remote_control;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.account.RemoteControlInf;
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

public class RemoteControlListActivity extends BaseActivity {

  /**
   * Holds the shown records. It is created in onPostCreate, and each list or delete response
   * replaces its contents.
   */
  private RemoteControlListAdapter mAdapter;
  @BindView(R.id.recycler_view) EasyRecyclerView mRecyclerView;
  private MyApplication app;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_remote_list);
    ButterKnife.bind(this);
    setTitle(R.string.title_remote_control_list);
    app = (MyApplication) getApplication();
  }

  @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // onPostCreate runs after onCreate and before onResume, so the adapter exists by the time
    // onResume calls getRemoteList.
    mAdapter = new RemoteControlListAdapter(getApplicationContext());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(position -> {
      // The position indexes the adapter's current data, so the record passed is the one shown in
      // that row.
      RemoteControlInf remoteControlInf = mAdapter.getAllData().get(position);
      Intent intent = new Intent(this, RemoteControlEditorActivity.class);
      intent.putExtra("INTENT_EXTRA_DATA", remoteControlInf);
      // The editor compares its title with this string to enter edit mode.
      intent.putExtra("text",getString(R.string.edit_remote_control));
      startActivity(intent);
    });
    mAdapter.setOnItemLongClickListener(position -> {
      showConfirmDialog(getString(R.string.select_contact_delete), () -> {
        // The sequence number is read when the user confirms, from whatever data sits at that
        // position at that moment.
        deletegetRemote(mAdapter.getAllData().get(position).getSn());
      });
      return true;
    });
  }

  @Override
  protected void onResume() {
    // Reloading on every resume refreshes the list after the editor saves or deletes and then
    // closes.
    getRemoteList();
    super.onResume();
  }

  @OnClick(R.id.remote_control_add) public void onAddClick() {
    // Adding stops at 99 items: with 99 items shown a toast appears, and with 98 the editor opens.
    if (mAdapter.getAllData().size() >= 99){
      Util.showToastBottom(getApplicationContext(),getString(R.string.remote_control_max));
    }else {
        Intent intent = new Intent(this, RemoteControlEditorActivity.class);
        intent.putExtra("text",getString(R.string.add_remote_control));
        // The current count becomes the suffix of the editor's default name, so 4 items give
        // "Remote 4".
        intent.putExtra("size",String.valueOf(mAdapter.getAllData().size()));
        startActivity(intent);
    }
  }

  @OnClick(R.id.remote_control_delete) public void onDeleteAllClick() {
    showConfirmDialog(getString(R.string.select_contact_delete), () -> {
      // Sends "100" as the sequence number instead of an item's own.
      deletegetRemote("100");
    });
  }

  public void getRemoteList() {
    // Sends the list request with the account IMEI and user name. The progress dialog is shown on
    // subscribe and hidden in doFinally.
    Components.appComponent
        .zgAlarmService()
        .getRemoteList(getRemoteListRequest())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        .doFinally(this::dismissProgressDialog)
        .subscribe(new SingleObserver<BaseResponse<List<RemoteControlInf>>>() {
          @Override public void onSubscribe(Disposable disposable) {
            showProgressDialog();
          }

          @Override
          public void onSuccess(BaseResponse<List<RemoteControlInf>> remoteControlInfoBaseResponse) {
            List<RemoteControlInf> remoteList = remoteControlInfoBaseResponse.getData();
              // Clearing before adding replaces the list rather than appending to it, so removed
              // records disappear.
              mAdapter.clear();
              mAdapter.addAll(remoteList);
          }

          @Override public void onError(Throwable e) {
            showError(ThrowableTool.getDisplayMessage(e,true));
          }
        });
  }

  /**
   * The delete request goes through the same getRemoteList call, and the response is taken as the
   * updated list and loaded into the adapter.
   */
  public void deletegetRemote(final String sn) {
    Components.appComponent
        .zgAlarmService()
        .getRemoteList(getDeleteRemoteRequest(sn))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        .doFinally(this::dismissProgressDialog)
        .subscribe(new SingleObserver<BaseResponse<List<RemoteControlInf>>>() {
          @Override public void onSubscribe(Disposable disposable) {
              showProgressDialog();
          }

          @Override public void onSuccess(BaseResponse<List<RemoteControlInf>> remoteControlInfBaseResponse) {
            List<RemoteControlInf> remoteList = remoteControlInfBaseResponse.getData();
              mAdapter.clear();
              mAdapter.addAll(remoteList);
          }

          @Override public void onError(Throwable e) {
            showError(ThrowableTool.getDisplayMessage(e,true));
          }
        });

  }


  /**
   * Only IMEI and user name identify the account; no sequence number is set.
   */
  public BaseRequest<RequestData> getRemoteListRequest() {
    BaseRequest<RequestData> baseRequest = new BaseRequest<>();
    List<RequestData> dataList = new ArrayList<>();
    RequestData data = new RequestData();
    data.IMEI = app.getImei();
    data.userName = app.getUserName();
    dataList.add(data);
    baseRequest.setData(dataList);
    baseRequest.setCmd("00079");
    return baseRequest;
  }

  /**
   * Has the same shape as the list request plus the sequence number, and the same command string
   * as the editor's delete request.
   */
  public BaseRequest<RequestData> getDeleteRemoteRequest(String sn) {
    BaseRequest<RequestData> baseRequest = new BaseRequest<>();
    List<RequestData> dataList = new ArrayList<>();
    RequestData data = new RequestData();
    data.IMEI = app.getImei();
    data.userName = app.getUserName();
    data.sequenceNumber = sn;
    dataList.add(data);
    baseRequest.setData(dataList);
    baseRequest.setCmd("70079");
    return baseRequest;
  }


}
