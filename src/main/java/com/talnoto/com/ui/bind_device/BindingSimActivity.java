/*
 * Lets the user name a newly added device and, for most device types, enter its SIM number, then
 * registers both with the server as command "00003" together with the imei and user name. The type
 * and imei come from the launching intent. init() presets the name from the type and hides the
 * number field for types "3" and "4". Pressing save validates the input, fills mSim and mName and
 * calls save(), whose request reads those fields through getRequest(). A reply with flag 1 opens
 * BindSucceedActivity; imei and number are passed only when the first status is "0".
 */
package com.talnoto.com.ui.bind_device;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BindingSimActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Device name input; init() presets it from the type.
     */
    @BindView(R.id.name_binding_telphone_num)
    EditText nameNum;
    @BindView(R.id.sim_binding_telphone_num)
    EditText phoneNum;

    /**
     * Read from the intent. Types "1" to "4" are handled; any other value leaves the name empty
     * and the number field visible.
     */
    private String type;
    private String imei;
    /**
     * Set on the save click and read afterwards by getRequest() and the success handler, so they
     * must be filled before save() runs.
     */
    private String mSim, mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_sim);
        ButterKnife.bind(this);
        setTitle(R.string.edit_basics);
        init();
    }

    private void init() {
        findViewById(R.id.sim_binding_save).setOnClickListener(this);
        imei = getIntent().getStringExtra("imei");
        // The launching intent must supply "type", because a switch on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra("type");

        // Preset the device name by device type; types 3 and 4 need no SIM number
        switch (type) {
            case "1":
                nameNum.setText(getString(R.string.smart_alarm));
                break;
            case "2":
                nameNum.setText(getString(R.string.smart_alarm_wifi));
                break;
            case "3":
                phoneNum.setVisibility(View.GONE);
                nameNum.setText(getString(R.string.smart_outlet));
                break;
            case "4":
                phoneNum.setVisibility(View.GONE);
                nameNum.setText(getString(R.string.smart_home));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sim_binding_save:
                // Trimming means a name made only of spaces counts as empty.
                mSim = phoneNum.getText().toString().trim();
                mName = nameNum.getText().toString().trim();
                if (mName.isEmpty()) {
                    showError(getString(R.string.name_can_not_null));
                    return;
                } else if (!(type.equals("3") || type.equals("4"))) {
                    if (mSim.isEmpty()) {
                        showError(getString(R.string.sim_can_not_null));
                        return;
                    }
                }
                // Counts trimmed characters: 29 passes and 30 is rejected.
                if (mName.length()>=30){
                    showError(getString(R.string.name_can_not_long));
                    return;
                }
                showProgressDialog();
                save();
                break;
        }
    }

    public void save() {
        // Network work runs on io and callbacks on the main thread; the call is tied to
        // ON_DESTROY, and doFinally closes the dialog however it ends.
        Components.appComponent
                .zgAlarmService().sendRequestForResponseData(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> baseResponse) {
                        // A flag other than 1 gives no feedback beyond closing the dialog.
                        if (baseResponse.getFlag() == 1) {
                            // Only the first entry's status is read, so a flag-1 reply must carry
                            // at least one data item or get(0) throws.
                            if (TextUtils.equals(baseResponse.getData().get(0).status, "0")) {
                                Intent intent = new Intent();
                                MyApplication.sharedInstance().setImei_backup(imei);
                                intent.putExtra("imei", imei);
                                intent.putExtra("phoneNo", mSim);
                                intent.setClass(BindingSimActivity.this, BindSucceedActivity.class);
                                // This activity is not finished, so it stays on the back stack
                                // beneath BindSucceedActivity.
                                startActivity(intent);
                            } else {
                                // Any status other than "0" resets the stored imei and position,
                                // and the success screen then starts with no extras, so its time
                                // request carries no imei.
                                MyApplication myApplication = (MyApplication) (BindingSimActivity.this.getApplication());
                                myApplication.setImei("");
                                myApplication.setPosition(0);
                                startActivity(new Intent(BindingSimActivity.this, BindSucceedActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * One-item request built from the values captured on the save click plus the stored user name.
     */
    public BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> data = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.userName = MyApplication.sharedInstance().getUserName();
        requestData.IMEI = imei;
        requestData.number = mSim;
        requestData.name = mName;
        data.add(requestData);
        baseRequest.setData(data);
        baseRequest.setCmd("00003");
        return baseRequest;
    }
}
