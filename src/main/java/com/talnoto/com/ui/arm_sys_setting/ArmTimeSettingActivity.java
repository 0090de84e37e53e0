/*
 * Shows the phone's current date and time in five text views and sends it to the alarm service as
 * command "80072" when the sync button is tapped. onCreate binds the views and then calls
 * initialize. initialize fills the fields once and refreshes them every 10 seconds until
 * ON_DESTROY. The request reads the text views rather than a new Calendar, so the time sent is the
 * one last shown, which can trail the clock by up to 10 seconds. A successful reply shows a toast
 * and closes the screen. A failure shows the error and keeps the screen open.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ArmTimeSettingActivity extends BaseActivity {
    /**
     * Supplies the IMEI and user name placed in the request.
     */
    private MyApplication app;

    /**
     * Holds the short standard-time name of the default timezone, set on each tap of the sync
     * button.
     */
    private String timezone;

    @BindView(R.id.arm_time_year)
    TextView year;

    @BindView(R.id.arm_time_mon)
    TextView mon;

    @BindView(R.id.arm_time_date)
    TextView date;

    @BindView(R.id.arm_time_hour)
    TextView hour;

    @BindView(R.id.arm_time_min)
    TextView min;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_time_set);
        // Binding must come before initialize, because setTime writes to the bound text views at
        // once.
        ButterKnife.bind(this);
        setTitle(R.string.time_together);
        app = (MyApplication) getApplication();
        initialize();
    }

    public void initialize() {
        // Fills the fields immediately. Observable.interval first emits only after 10 seconds, so
        // without this call the fields would stay blank until then.
        setTime();
        // Ticks every 10 seconds on the computation scheduler and is disposed at ON_DESTROY.
        // Results are moved to the main thread because setText must run there.
        Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The tick count is ignored; each tick only re-reads the clock.
                        setTime();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @SuppressLint("SetTextI18n")
    public void setTime() {
        // Calendar.getInstance uses the default timezone and locale, the same zone whose name the
        // request sends.
        Calendar c = Calendar.getInstance();
        year.setText(Integer.toString(c.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based, so March gives 2 and is shown as "3". No field is
        // zero-padded: 09:05 shows hour "9" and minute "5".
        mon.setText(Integer.toString(c.get(Calendar.MONTH) + 1));
        date.setText(Integer.toString(c.get(Calendar.DAY_OF_MONTH)));
        hour.setText(Integer.toString(c.get(Calendar.HOUR_OF_DAY)));
        min.setText(Integer.toString(c.get(Calendar.MINUTE)));
    }


    @OnClick(R.id.arm_time_btn)
    public void onSynTimeClick() {
        TimeZone t = TimeZone.getDefault();
        // Passing false selects the non-daylight name, so during summer time the standard-time
        // short name is still used.
        timezone = t.getDisplayName(false, TimeZone.SHORT);
        setArmTime();
    }

    private void setArmTime() {

        // The call runs on the io scheduler and is disposed at ON_DESTROY, and its result is
        // handled on the main thread. doFinally hides the progress dialog after success, error or
        // disposal.
        Components.appComponent.zgAlarmService().sendRequest(getSetArmTimeRequest())
                        .subscribeOn(Schedulers.io())
                        .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::dismissProgressDialog)
                        .subscribe(new SingleObserver<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The progress dialog appears as soon as the request is
                                // subscribed, before any network work.
                                showProgressDialog();
                            }
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                Util.showToastBottom(getApplicationContext(),getString(R.string.operate_succeed));
                                // The screen closes only after a successful reply. Errors leave it
                                // open so the user can tap again.
                                finish();
                            }
                            @Override
                            public void onError(Throwable e) {
                                showError(ThrowableTool.getDisplayMessage(e,true));
                            }
                        });
    }

    /**
     * Builds a request whose data list holds exactly one entry, carrying the device identity and
     * the displayed time fields.
     */
    public BaseRequest<RequestData> getSetArmTimeRequest() {
        BaseRequest<RequestData> request;
        request = new BaseRequest<RequestData>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        // Each field takes the text as currently displayed, e.g. "2024"-style year and unpadded
        // month "3", not a fresh clock reading.
        data.year = year.getText().toString();
        data.mon = mon.getText().toString();
        data.date = date.getText().toString();
        data.hour = hour.getText().toString();
        data.min = min.getText().toString();
        // The timezone name is computed here again, the same way as in onSynTimeClick.
        data.timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        list.add(data);
        request.setData(list);
        request.setCmd("80072");
        return request;
    }

}
