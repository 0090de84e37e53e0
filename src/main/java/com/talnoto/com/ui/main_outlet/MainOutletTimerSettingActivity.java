/*
 * Edits one of six timer slots of an outlet and sends the change. onCreate picks the slot from the
 * "index" extra and loads its time, weekday string and type from the serialized OutletsInfs into
 * the picker and labels. The picker listener and the two dialogs then update mTime, mWeek and
 * mType and set mSaveFlag. Back with unsaved edits offers to save or discard. save() sends only
 * the chosen slot's fields, built by getRequest, and closes the screen when the call succeeds. The
 * weekday string holds one "1" or "0" per day, in the order of R.array.week.
 */
package com.talnoto.com.ui.main_outlet;

import android.arch.lifecycle.Lifecycle;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.talnoto.com.ui.custom.choice.SingleChoiceItemDialog;
import com.talnoto.com.ui.custom.multi.MultiSelectItemDialog;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainOutletTimerSettingActivity extends BaseActivity {
    @BindView(R.id.time_picker)
    TimePicker mTimePicker;
    @BindView(R.id.text_week)
    TextView mWeekText;
    @BindView(R.id.text_arm_type)
    TextView mArmType;
    /**
     * Slot number "1" to "6" taken from the intent. It chooses both the OutletsInfs getters read
     * in onCreate and the RequestData fields written in getRequest, so the two switches must stay
     * in step.
     */
    private String mIndex;
    /**
     * Defaults stay in effect when mIndex matches none of the switch cases.
     */
    private String mTime = "00:00";
    /**
     * One character per weekday, where "1" means selected, so "1111111" selects all seven.
     */
    private String mWeek = "1111111";
    private String[] mArmTypeList;
    /**
     * Index into mArmTypeList, kept as a string and read back with Integer.parseInt.
     */
    private String mType = "0";
    /**
     * Set by every user edit and never cleared. It decides whether back asks to save.
     */
    private boolean mSaveFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aotu_arm_timer);
        ButterKnife.bind(this);
        setTitle(R.string.aoto_arm_time);


        OutletsInfs outletsInfs = (OutletsInfs) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        mIndex = getIntent().getStringExtra("index");

        // finish() does not end onCreate, so the return is needed to skip the reads below that
        // would use the missing data.
        if (outletsInfs == null) {
            finish();
            return;
        }

        switch (mIndex) {
            case "1":
                mTime = outletsInfs.getTime1();
                mWeek = outletsInfs.getWeek1();
                mType = outletsInfs.getType1();
                break;

            case "2":
                mTime = outletsInfs.getTime2();
                mWeek = outletsInfs.getWeek2();
                mType = outletsInfs.getType2();
                break;

            case "3":
                mTime = outletsInfs.getTime3();
                mWeek = outletsInfs.getWeek3();
                mType = outletsInfs.getType3();
                break;

            case "4":
                mTime = outletsInfs.getTime4();
                mWeek = outletsInfs.getWeek4();
                mType = outletsInfs.getType4();
                break;

            case "5":
                mTime = outletsInfs.getTime5();
                mWeek = outletsInfs.getWeek5();
                mType = outletsInfs.getType5();
                break;

            case "6":
                mTime = outletsInfs.getTime6();
                mWeek = outletsInfs.getWeek6();
                mType = outletsInfs.getType6();
                break;
        }

        mArmTypeList = getResources().getStringArray(R.array.outlet_time_type);

        // The slot's type must parse to a valid index into the array, or this line throws.
        mArmType.setText(mArmTypeList[Integer.parseInt(mType)]);

        mWeekText.setText(showWeek(mWeek));

        // Splits "HH:mm" at the first colon, for example "07:30" gives "07" and "30", which parse
        // to 7 and 30.
        String hour = mTime.subSequence(0, mTime.indexOf(":")).toString();

        String minutes = mTime.subSequence(mTime.indexOf(":") + 1, mTime.length()).toString();

        mTimePicker.setIs24HourView(true);

        // setHour and setMinute exist only from API 23. Older devices use the deprecated
        // setCurrentHour and setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setHour(Integer.parseInt(hour));

            mTimePicker.setMinute(Integer.parseInt(minutes));
        } else {
            mTimePicker.setCurrentHour(Integer.parseInt(hour));

            mTimePicker.setCurrentMinute(Integer.parseInt(minutes));
        }

        // Registered after the initial values are set, so loading the slot does not mark the
        // screen as edited. The time is rebuilt as "HH:mm", e.g. 9:05 becomes "09:05".
        mTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            mTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
            mSaveFlag = true;
        });
    }

    @Override
    public void onBackPressedSupport() {
        if (mSaveFlag) {
            // Save runs save(), which closes the screen only after a successful response. Discard
            // closes without sending anything.
            showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard), this::save, this::finish);
        } else {
            super.onBackPressedSupport();
        }
    }

    @OnClick(R.id.layout_week)
    public void onWeekClick() {
        // The dialog starts from the current mWeek through getSelectList. On confirm it rebuilds
        // mWeek from the booleans, for example true, false, true followed by four false values
        // gives "1010000".
        String[] items = getResources().getStringArray(R.array.week);
        MultiSelectItemDialog selectItemDialog = new MultiSelectItemDialog(this, R.style.dialog);
        selectItemDialog.setTitle(getString(R.string.select_time));
        selectItemDialog.setItem(items);
        selectItemDialog.setSelectList(getSelectList());
        selectItemDialog.setConfirmListener(selectList -> {
            StringBuilder check = new StringBuilder();
            for (Boolean selected : selectList) {
                check.append(selected ? "1" : "0");
            }
            mWeek = check.toString();
            mWeekText.setText(showWeek(mWeek));
            mSaveFlag = true;
        });

        selectItemDialog.show();
    }

    @OnClick(R.id.layout_arm_type)
    public void onArmTypeClick() {
        SingleChoiceItemDialog dialog = new SingleChoiceItemDialog(this);
        dialog.setTitle(getString(R.string.select_type));
        dialog.setItems(mArmTypeList);
        // Preselects the current type. The chosen position is stored as a string so it round-trips
        // through parseInt.
        dialog.setSelectItem(Integer.parseInt(mType));
        dialog.setConfirmListener(which -> {
            mType = String.valueOf(which);
            mArmType.setText(mArmTypeList[which]);
            mSaveFlag = true;
        });
        dialog.show();

    }


    /**
     * The request runs on the io thread and its result is delivered on the main thread. It is
     * bound to ON_DESTROY so a destroyed screen gets no callback. The progress dialog opens on
     * subscribe and doFinally closes it after either success or error.
     */
    private void save() {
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
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The response body is not inspected here; any successful call shows the
                        // toast and closes the screen.
                        Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays open and mSaveFlag stays set, so pressing back asks
                        // again.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }


    /**
     * Walks the weekday string and appends the matching day name plus "\b" for each "1". For
     * example "1010000" gives items[0] and items[2]. The string must be no longer than the day
     * array.
     */
    private StringBuilder showWeek(String week) {
        String[] items = getResources().getStringArray(R.array.week);
        StringBuilder showWeek = new StringBuilder();
        for (int i = 0; i < week.length(); i++) {
            if (TextUtils.equals(week.substring(i, i + 1), "1")) {
                showWeek.append(items[i]);
                showWeek.append("\b");
            }
        }
        return showWeek;
    }

    /**
     * Does the reverse of the dialog's confirm handler, for example "1100000" becomes true, true
     * and then five false values.
     */
    public List<Boolean> getSelectList() {
        List<Boolean> selectList = new ArrayList<>();
        for (int i = 0; i < mWeek.length(); i++) {
            selectList.add(TextUtils.equals(mWeek.substring(i, i + 1), "1"));
        }
        return selectList;
    }


    /**
     * Builds a single RequestData that carries the user name and IMEI from the application plus
     * the three fields of the current slot. The fields of the other slots are not set here.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> baseRequest = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.userName = MyApplication.sharedInstance().getUserName();
        requestData.IMEI = MyApplication.sharedInstance().getImei();

        switch (mIndex) {
            case "1":
                requestData.time1 = mTime;
                requestData.week1 = mWeek;
                requestData.type1 = mType;
                break;

            case "2":
                requestData.time2 = mTime;
                requestData.week2 = mWeek;
                requestData.type2 = mType;
                break;

            case "3":
                requestData.time3 = mTime;
                requestData.week3 = mWeek;
                requestData.type3 = mType;
                break;

            case "4":
                requestData.time4 = mTime;
                requestData.week4 = mWeek;
                requestData.type4 = mType;
                break;

            case "5":
                requestData.time5 = mTime;
                requestData.week5 = mWeek;
                requestData.type5 = mType;
                break;

            case "6":
                requestData.time6 = mTime;
                requestData.week6 = mWeek;
                requestData.type6 = mType;
                break;
        }


        list.add(requestData);
        // The server payload is a list, even though only one entry is sent.
        baseRequest.setData(list);
        baseRequest.setCmd("10007");

        return baseRequest;
    }

    private void reset(RequestData requestData) {
        requestData.time1 = "";
        requestData.week1 = "";
        requestData.type1 = "";
        requestData.time2 = "";
        requestData.week2 = "";
        requestData.type2 = "";
        requestData.time3 = "";
        requestData.week3 = "";
        requestData.type3 = "";
        requestData.time4 = "";
        requestData.week4 = "";
        requestData.type4 = "";
        requestData.time5 = "";
        requestData.week5 = "";
        requestData.type5 = "";
        requestData.time6 = "";
        requestData.week6 = "";
        requestData.type6 = "";
    }
}
