/*
 * Shows the contacts stored for the current device and lets the user open, add, delete one or
 * delete all of them. Every onResume fetches the list again with command "00078", so changes made
 * in ContactEditorActivity appear on return. A tap opens the editor in edit mode, and a long press
 * or the delete-all button asks for confirmation before sending command "70078". The delete
 * response is read as the new list and replaces the adapter's contents. Adding is refused at 20
 * contacts, and also when the adapter has no data list.
 */
package com.talnoto.com.ui.contact;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.account.model.ContactsInfs;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.contact_text)
    TextView mContactText;

    private ContactListAdapter mContactListAdapter;
    /**
     * Read once in onCreate and reused for every request made from this screen.
     */
    private String mIMEI;
    /**
     * Holds the sequence number of the last delete request. It is only passed on to
     * sendDeleteContactRequest.
     */
    private String mSequenceNumber;
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        ButterKnife.bind(this);
        setTitle(R.string.contacts);
        app = (MyApplication) getApplication();
        mIMEI =  app.getImei();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The adapter is created here, after onCreate and before the first onResume fetch fills
        // it.
        mContactListAdapter = new ContactListAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mContactListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mContactListAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, ContactEditorActivity.class);
            // The contact is passed as the "INTENT_EXTRA_DATA" extra. The "text" extra equal to
            // the edit-contact title is what puts the editor into edit mode.
            intent.putExtra("INTENT_EXTRA_DATA", mContactListAdapter.getItem(position));
            intent.putExtra("text", getString(R.string.edit_contact));
            startActivity(intent);
        });
        mContactListAdapter.setOnItemLongClickListener(position -> {
            deleteContact(position);
            // Returning true consumes the long press, so a tap does not also open the editor.
            return true;
        });
    }

    @Override
    protected void onResume() {
        // The fetch runs on every resume, including the return from the editor after a save or
        // delete.
        getContactList();
        super.onResume();
    }

    @OnClick(R.id.btn_delete_all)
    public void onDeleteAllClick() {
        deleteAll();
    }

    @OnClick(R.id.btn_add)
    public void onAddContactsClick() {
        // When the adapter has no data list, the message from HttpUtil.isFail is shown and the
        // editor is not opened.
        if(mContactListAdapter.getAllData()!=null) {
            // The limit is 20 rows. With 20 or more contacts, for example 20, the editor is not
            // opened.
            if (mContactListAdapter.getAllData().size() >= 20) {
                showError(getString(R.string.add_contact_max));
            } else {
                Intent intent = new Intent(this, ContactEditorActivity.class);
                intent.putExtra("text", getString(R.string.add_contact));
                startActivity(intent);
            }
        }else{
            showError(HttpUtil.isFail(this));
        }
    }

    public void getContactList() {
        Components.appComponent.zgAlarmService().getContactList(getContactListRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<List<ContactsInfs>>>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ContactsInfs>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ContactsInfs>> baseResponse) {
                        // Clearing first makes the response replace the rows instead of adding to
                        // them. The empty label is shown only when the returned list is empty.
                        mContactListAdapter.clear();
                        mContactText.setVisibility(baseResponse.getData().isEmpty()?View.VISIBLE:View.GONE);
                        mContactListAdapter.addAll(baseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    public void deleteContact(int position) {
        showConfirmDialog(getString(R.string.select_contact_delete), () -> {
            // The item is read when the user confirms, using the position that was long-pressed.
            mSequenceNumber = mContactListAdapter.getItem(position).getSn();
            sendDeleteContactRequest(mSequenceNumber);
        });
    }

    private void deleteAll() {
        showConfirmDialog(getString(R.string.select_contact_delete), () -> {
            // Sends "99" as the sequence number instead of a real contact's sequence number.
            mSequenceNumber = "99";
            sendDeleteContactRequest(mSequenceNumber);
        });
    }

    private void sendDeleteContactRequest(String sequenceNumber) {
        // The delete request goes through the list call, so its response is handled as the updated
        // contact list.
        Components.appComponent.zgAlarmService().getContactList(getDeleteContactRequest(sequenceNumber))
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<List<ContactsInfs>>>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ContactsInfs>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ContactsInfs>> baseResponse) {
                        mContactListAdapter.clear();
                        mContactText.setVisibility(baseResponse.getData().isEmpty()?View.VISIBLE:View.GONE);
                        mContactListAdapter.addAll(baseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    public BaseRequest<RequestData> getContactListRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> dataList = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = mIMEI;
        data.userName = app.getUserName();
        dataList.add(data);
        request.setData(dataList);
        // Fetch command code. It carries only the device IMEI and the user name.
        request.setCmd("00078");
        return request;
    }

    public BaseRequest<RequestData> getDeleteContactRequest(String sequenceNumber) {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> dataList = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = mIMEI;
        data.userName = app.getUserName();
        data.sequenceNumber = sequenceNumber;
        dataList.add(data);
        request.setData(dataList);
        request.setCmd("70078");
        return request;
    }
}
