/*
 * Each time the screen comes to the front, it asks the alarm service for the timer record of one
 * outlet and fills the six slot rows from the first record of the reply. The outlet is identified
 * by the sn extra together with the app's IMEI and user name. The record holds six numbered
 * triples of time, week and type. getSlot picks one triple by its 1-based index, showWeek turns
 * the seven-character day mask into day names, and showType turns the type number into a label.
 * Tapping a row hands that slot's values to the editor, and onResume reloads so that a saved slot
 * appears.
 */
package com.talnoto.com.account;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.account.model.OutletsInfs;
import com.talnoto.com.entity.FinalVariableLibrary;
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
 * Lists the six timer slots of the outlet given by the "sn" extra (cmd 40084); a slot opens
 * EditOutletTime in outlet mode, which saves it.
 */
public class Outletstime extends BaseActivity {

    /**
     * Row views in slot order; position i shows slot i + 1, so this order must match the numbering
     * in getSlot.
     */
    private static final int[] SLOT_IDS = {R.id.outlets_time_slot1, R.id.outlets_time_slot2,
            R.id.outlets_time_slot3, R.id.outlets_time_slot4, R.id.outlets_time_slot5,
            R.id.outlets_time_slot6};

    /**
     * Outlet serial from the launching intent, sent with every load and passed on to the editor;
     * null if the extra is absent.
     */
    private String sn;
    /**
     * Slots of the last successful load; null until one arrives, and rows open nothing before.
     */
    private OutletsInfs mOutletTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlets_time);
        setTitle(R.string.outlet_time);
        sn = getIntent().getStringExtra("sn");
        for (int i = 0; i < SLOT_IDS.length; i++) {
            // A fresh copy on each turn of the loop, so every listener captures its own slot
            // number from 1 to 6.
            int index = i + 1;
            findViewById(SLOT_IDS[i]).setOnClickListener(v -> editor(index));
        }
    }

    /**
     * Reloads on every return, so a slot saved in the editor shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Same pipeline as elsewhere: network on IO, callbacks on the main thread, cancelled at
        // ON_DESTROY, dialog hidden in doFinally whatever the outcome.
        Components.appComponent.zgAlarmService()
                .geOutletTime(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<OutletsInfs>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<OutletsInfs>> response) {
                        // Only a flag of 1 with at least one record updates the screen. Any other
                        // flag, or an empty list, silently leaves the old rows and mOutletTimer as
                        // they were.
                        if (response.getFlag() == 1 && !response.getData().isEmpty()) {
                            mOutletTimer = response.getData().get(0);
                            for (int i = 0; i < SLOT_IDS.length; i++) {
                                // An empty time shows as --:--. With week "1000001" the row lists
                                // the first and seventh day names.
                                String[] slot = getSlot(i + 1);
                                ((TextView) findViewById(SLOT_IDS[i])).setText(getString(R.string.outlets_time_slot,
                                        i + 1, TextUtils.isEmpty(slot[0]) ? "--:--" : slot[0],
                                        showWeek(slot[1]), showType(slot[2])));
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
     * Opens the editor on slot index (1 to 6) with its time, week and type.
     */
    private void editor(int index) {
        // Before the first successful load there are no values to hand over, so the tap does
        // nothing.
        if (mOutletTimer == null) return;
        String[] slot = getSlot(index);
        Intent intent = new Intent(this, EditOutletTime.class);
        intent.putExtra("text", getString(R.string.outlet_time));
        // The index is sent as a string, not an int.
        intent.putExtra("index", String.valueOf(index));
        intent.putExtra("sn", sn);
        intent.putExtra("time", slot[0]);
        // A missing week becomes the all-off mask "0000000" and a missing type becomes "0", so the
        // editor always receives values in these forms.
        intent.putExtra("week", TextUtils.isEmpty(slot[1]) ? "0000000" : slot[1]);
        intent.putExtra("type", TextUtils.isEmpty(slot[2]) ? "0" : slot[2]);
        startActivity(intent);
    }

    /**
     * Time, week and type of slot index (1 to 6).
     */
    private String[] getSlot(int index) {
        OutletsInfs o = mOutletTimer;
        // Any index other than 1 to 5, such as 0 or 7, falls through to slot 6.
        switch (index) {
            case 1: return new String[]{o.getTime1(), o.getWeek1(), o.getType1()};
            case 2: return new String[]{o.getTime2(), o.getWeek2(), o.getType2()};
            case 3: return new String[]{o.getTime3(), o.getWeek3(), o.getType3()};
            case 4: return new String[]{o.getTime4(), o.getWeek4(), o.getType4()};
            case 5: return new String[]{o.getTime5(), o.getWeek5(), o.getType5()};
            default: return new String[]{o.getTime6(), o.getWeek6(), o.getType6()};
        }
    }

    /**
     * Names of the days marked "1" in a 7-character week, Sunday first.
     */
    private String showWeek(String week) {
        String[] weekArray = getResources().getStringArray(R.array.week);
        StringBuilder sb = new StringBuilder();
        // The loop stops at the shorter of the mask and the name array, and a null mask gives an
        // empty string. The last trailing space is removed by trim.
        for (int i = 0; week != null && i < week.length() && i < weekArray.length; i++) {
            if (week.charAt(i) == '1') sb.append(weekArray[i]).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Label for a decimal type index. A null, non-numeric, negative or too-large value makes
     * parseInt or the array lookup throw, which is caught and mapped to the first label.
     */
    private String showType(String type) {
        String[] types = getResources().getStringArray(R.array.outlet_time_type);
        try {
            return types[Integer.parseInt(type)];
        } catch (Exception e) {
            return types[0];
        }
    }

    /**
     * Like the feedback request, but the outlet serial goes in sequenceNumber and the command asks
     * for outlet times.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        MyApplication app = (MyApplication) getApplication();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        data.sequenceNumber = sn;
        list.add(data);
        request.setData(list);
        request.setCmd(FinalVariableLibrary.GET_OUTLETS_TIME);
        return request;
    }
}
