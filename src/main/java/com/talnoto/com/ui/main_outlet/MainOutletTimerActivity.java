/*
 * Loads the six timer slots of one outlet from the server each time the screen resumes, and fills
 * three labels per slot: the time text, the weekdays it repeats on, and its type label. The
 * request runs on the io scheduler and is bound to ON_DESTROY; results are handled on the main
 * thread, with a progress dialog shown from subscription until the call ends. The first returned
 * record is kept in mOutletTimer and handed, with the slot index, to the settings screen when a
 * slot is tapped. If the load fails, the error is shown, the activity finishes and error blocks
 * later taps.
 */
package com.talnoto.com.ui.main_outlet;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.account.model.OutletsInfs;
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

/**
 * 总线插座定时界面
 */

public class MainOutletTimerActivity extends BaseActivity {

    /**
     * Each slot has three labels whose suffix matches the index passed to editor: the shi label
     * gets the slot's time string, the ri label gets the weekday list from showWeek, and the state
     * label gets the type text from showState.
     */
    @BindView(R.id.edit_outlet_time_shi_text1)
    TextView shi1;
    @BindView(R.id.edit_outlet_time_ri_text1)
    TextView ri1;
    @BindView(R.id.edit_basics_outlet_state_tv1)
    TextView state1;

    @BindView(R.id.edit_outlet_time_shi_text2)
    TextView shi2;
    @BindView(R.id.edit_outlet_time_ri_text2)
    TextView ri2;
    @BindView(R.id.edit_basics_outlet_state_tv2)
    TextView state2;

    @BindView(R.id.edit_outlet_time_shi_text3)
    TextView shi3;
    @BindView(R.id.edit_outlet_time_ri_text3)
    TextView ri3;
    @BindView(R.id.edit_basics_outlet_state_tv3)
    TextView state3;

    @BindView(R.id.edit_outlet_time_shi_text4)
    TextView shi4;
    @BindView(R.id.edit_outlet_time_ri_text4)
    TextView ri4;
    @BindView(R.id.edit_basics_outlet_state_tv4)
    TextView state4;

    @BindView(R.id.edit_outlet_time_shi_text5)
    TextView shi5;
    @BindView(R.id.edit_outlet_time_ri_text5)
    TextView ri5;
    @BindView(R.id.edit_basics_outlet_state_tv5)
    TextView state5;

    @BindView(R.id.edit_outlet_time_shi_text6)
    TextView shi6;
    @BindView(R.id.edit_outlet_time_ri_text6)
    TextView ri6;
    @BindView(R.id.edit_basics_outlet_state_tv6)
    TextView state6;


    /**
     * First record of the last successful load; it stays null until that load succeeds, and editor
     * passes it on as is.
     */
    private OutletsInfs mOutletTimer;
    private MyApplication app;
    /**
     * Set to 1 in onError; editor checks it so no settings screen is opened after a failed load.
     */
    private int error = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_timer);
        ButterKnife.bind(this);
        setTitle(R.string.outlet_time);
        app = (MyApplication) getApplication();

    }


    /**
     * Reloading here rather than in onCreate refreshes the labels whenever this screen returns to
     * the foreground, including after the settings screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMainOutLetTimer();
    }

    @OnClick(R.id.edit_basics_outlet_time1)
    public void onTimerOneClick() {
        editor("1");
    }

    @OnClick(R.id.edit_basics_outlet_time2)
    public void onTimerTowClick() {
        editor("2");
    }

    @OnClick(R.id.edit_basics_outlet_time3)
    public void onTimerThreeClick() {
        editor("3");
    }

    @OnClick(R.id.edit_basics_outlet_time4)
    public void onTimerFourClick() {
        editor("4");
    }

    @OnClick(R.id.edit_basics_outlet_time5)
    public void onTimerFiveClick() {
        editor("5");
    }

    @OnClick(R.id.edit_basics_outlet_time6)
    public void onTimerSixClick() {
        editor("6");
    }


    /**
     * Index is "1" to "6" as a string; the settings screen receives it under "index" and the
     * loaded record under "INTENT_EXTRA_DATA".
     */
    public void editor(String index) {
        if (error == 1) return;
        Intent intent = new Intent(MainOutletTimerActivity.this, MainOutletTimerSettingActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("INTENT_EXTRA_DATA", mOutletTimer);
        startActivity(intent);
    }


    /**
     * The lifecycle binding drops the request if the activity is destroyed first, and doFinally
     * closes the dialog after success, error or disposal.
     */
    private void getMainOutLetTimer() {
        Components.appComponent
                .zgAlarmService()
                .geOutletTime(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MainOutletTimerActivity.this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<OutletsInfs>>>() {
                    // The dialog opens on subscription, so it is visible for the whole request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<OutletsInfs>> response) {
                        // Only a flag of 1 updates mOutletTimer and the labels; any other flag
                        // leaves them as they were.
                        if (response.getFlag() == 1) {
                            // Only the first list entry is used.
                            mOutletTimer = response.getData().get(0);
                            shi1.setText(mOutletTimer.getTime1());
                            shi2.setText(mOutletTimer.getTime2());
                            shi3.setText(mOutletTimer.getTime3());
                            shi4.setText(mOutletTimer.getTime4());
                            shi5.setText(mOutletTimer.getTime5());
                            shi6.setText(mOutletTimer.getTime6());
                            showWeek(ri1, mOutletTimer.getWeek1());
                            showWeek(ri2, mOutletTimer.getWeek2());
                            showWeek(ri3, mOutletTimer.getWeek3());
                            showWeek(ri4, mOutletTimer.getWeek4());
                            showWeek(ri5, mOutletTimer.getWeek5());
                            showWeek(ri6, mOutletTimer.getWeek6());

                            showState(state1, mOutletTimer.getType1());
                            showState(state2, mOutletTimer.getType2());
                            showState(state3, mOutletTimer.getType3());
                            showState(state4, mOutletTimer.getType4());
                            showState(state5, mOutletTimer.getType5());
                            showState(state6, mOutletTimer.getType6());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // error is set after finish, so taps handled before the activity goes away
                        // are also blocked.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                        finish();
                        error =1;


                    }
                });

    }


    /**
     * Wraps a single RequestData holding the device IMEI and user name from the application,
     * tagged with the fixed command code.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();

        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        list.add(requestData);
        baseRequest.setData(list);
        baseRequest.setCmd("00007");
        return baseRequest;
    }


    /**
     * Each character of week marks one day by position: a "1" at position i appends weekArray[i]
     * and a "\b". For example, "0100001" appends weekArray[1] and weekArray[6].
     */
    private void showWeek(TextView tv, String week) {
        String[] weekArray = getResources().getStringArray(R.array.week);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < week.length(); i++) {
            if (TextUtils.equals(week.substring(i, i + 1), "1")) {
                sb.append(weekArray[i]);
                sb.append("\b");
            }
        }
        tv.setText(sb);
    }

    /**
     * type is a decimal index into the outlet_time_type array, so "2" shows types[2]; a
     * non-numeric or out-of-range value is caught and leaves the label's previous text.
     */
    private void showState(TextView tv, String type) {
        String[] types = getResources().getStringArray(R.array.outlet_time_type);
        try {
            tv.setText(types[Integer.parseInt(type)]);
        } catch (Exception ignored) {

        }


    }


}
