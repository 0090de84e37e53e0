/*
 * Shows the screen reached after a device has been bound. On creation it sends the device the
 * phone's current local date, time and time-zone name as command "80072", with a progress dialog
 * up until the reply arrives, and reports the outcome as a toast. Its buttons lead to the APN,
 * Wi-Fi or QR-code screens, forwarding the imei from the launching intent, or back to the main
 * screen. Each button closes this screen, and the back key is blocked, so the buttons are the only
 * way out.
 */
package com.talnoto.com.ui.bind_device;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.account.ActivityQrCode;
import com.talnoto.com.account.Activity_wifi_mode;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.network_setting.SetAPNActivity;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class BindSucceedActivity extends BaseActivity {

    /**
     * Cast once in onCreate; getRequest() reads the user name from it.
     */
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_watch_succeed);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        // Must follow the assignment of app, because getRequest() reads the user name from it.
        setArmTime();
    }

    @OnClick(R.id.activity_bind_succeed_textView2)
    public void onAPNClick() {
        Intent intent = new Intent(this, SetAPNActivity.class);
        // Extras are copied only if the launching intent carried any; otherwise the next screen
        // starts without phoneNo or imei.
        if (getIntent().getExtras() != null){
            // Only the APN screen receives the bound phone number; the Wi-Fi and QR-code screens
            // get the literal "1" in its place.
            intent.putExtra("phoneNo", getIntent().getStringExtra("phoneNo"));
            intent.putExtra("imei", getIntent().getStringExtra("imei"));
        }
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.activity_bind_succeed_textView4)
    public void onWifiClick() {
        Intent intent = new Intent(this, Activity_wifi_mode.class);
        if (getIntent().getExtras() != null){
            intent.putExtra("phoneNo", "1");
            intent.putExtra("imei", getIntent().getStringExtra("imei"));
        }
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.activity_bind_succeed_textView6)
    public void onAuthorizedClick() {
        Intent intent = new Intent(this, ActivityQrCode.class);
        if (getIntent().getExtras() != null){
            intent.putExtra("phoneNo", "1");
            intent.putExtra("imei", getIntent().getStringExtra("imei"));
        }
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.activity_bind_succeed_confirm)
    public void onConfirmClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//弹出之前该Activity上的所有Activity
        startActivity(intent);
        Quit.recyclingCacheActivity();

        finish();
    }

    private void setArmTime() {
        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // lifecycle transformer ties the call to ON_DESTROY, and doFinally hides the progress
        // dialog however the call ends.
        Components.appComponent
                .zgAlarmService()
                .sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs at subscription, before the request is sent, so the dialog covers
                        // the whole call.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Any reply counts as success here; the response flag is not examined,
                        // unlike in BindingSimActivity.
                        Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open and only a toast is shown.
                        Util.showToastBottom(getApplicationContext(), ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds a one-item request for the present moment in the default time zone. Integer.toString
     * adds no padding, so 09:05 is sent as hour "9" and min "5".
     */
    public BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> data = new ArrayList<>();
        RequestData requestData = new RequestData();
        Calendar calendar = Calendar.getInstance();
        requestData.IMEI = getIntent().getStringExtra("imei");
        requestData.userName = app.getUserName();
        requestData.year = Integer.toString(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0; March is sent as "3", as ArmTimeSettingActivity sends it.
        requestData.mon = Integer.toString(calendar.get(Calendar.MONTH) + 1);
        requestData.date = Integer.toString(calendar.get(Calendar.DATE));
        // HOUR_OF_DAY runs from 0 to 23, so 3 pm is sent as "15".
        requestData.hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
        requestData.min = Integer.toString(calendar.get(Calendar.MINUTE));
        TimeZone tz = TimeZone.getDefault();
        // Short name of the zone's standard time, even while daylight saving is in effect; its
        // form depends on the zone and the default locale.
        requestData.timezone = tz.getDisplayName(false, TimeZone.SHORT);
        data.add(requestData);
        baseRequest.setData(data);
        // The cmd string selects the operation on the server side, so it must match what the
        // service expects for a time setting.
        baseRequest.setCmd("80072");
        return baseRequest;
    }

    // The back key is swallowed so this screen can only be left through its buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Skipping super means the key is never tracked, so the later key-up does not reach
            // onBackPressed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
