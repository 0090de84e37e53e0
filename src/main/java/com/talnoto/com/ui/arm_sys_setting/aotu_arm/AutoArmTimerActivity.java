/*
 * Edits one automatic arming schedule received from the list screen: its time in a 24-hour
 * TimePicker, its days through a multi-select dialog and its type through a single-choice dialog.
 * Every edit writes straight into mAotuArmInfo and sets mSaveFlag. Pressing back with unsaved
 * edits offers save or discard. save sends the schedule's num, timer, week and type together with
 * the stored IMEI and user name, and closes the screen on success.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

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
import com.talnoto.com.account.model.AotuArmInfo;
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

public class AutoArmTimerActivity extends BaseActivity {

    @BindView(R.id.time_picker)
    TimePicker mTimePicker;
    @BindView(R.id.text_week)
    TextView mWeekText;
    @BindView(R.id.text_arm_type)
    TextView mArmType;

    private String[] mArmTypeList;
    private AotuArmInfo mAotuArmInfo;
    /**
     * Becomes true after any edit and is not reset here; it decides whether back asks about
     * saving.
     */
    private boolean mSaveFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aotu_arm_timer);
        ButterKnife.bind(this);
        setTitle(R.string.aoto_arm_time);

        // The list screen puts the item under this key. Without it there is nothing to edit, so
        // the activity closes before any view is filled.
        mAotuArmInfo = (AotuArmInfo) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        if (mAotuArmInfo == null) {
            finish();
            return;
        }

        String time = mAotuArmInfo.getTimer();
        // The timer is split at the first colon, so "07:30" gives hour "07" and minute "30", both
        // parsed to ints. A timer without a colon makes indexOf return -1, and subSequence then
        // throws.
        String hour = (String) time.subSequence(0, time.indexOf(":"));
        String minute = (String) time.subSequence(time.indexOf(":") + 1, time.length());

        mTimePicker.setIs24HourView(true);
        // setHour and setMinute exist only from API 23; older releases use setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePicker.setHour(Integer.parseInt(hour));
            mTimePicker.setMinute(Integer.parseInt(minute));
        } else {
            mTimePicker.setCurrentHour(Integer.parseInt(hour));
            mTimePicker.setCurrentMinute(Integer.parseInt(minute));
        }

        // Registered after the initial values are set, so loading the stored time does not mark
        // the screen as edited. Values are stored without zero padding, so 9 and 5 become "9:5",
        // which the split in onCreate still parses.
        mTimePicker.setOnTimeChangedListener((view, hourOfDay, minuteOfHour) -> {
            mAotuArmInfo.setTimer(hourOfDay + ":" + minuteOfHour);
            mSaveFlag = true;
        });

        mArmTypeList = getResources().getStringArray(R.array.aotu_arm_type);
        mArmType.setText(mArmTypeList[Integer.parseInt(mAotuArmInfo.getType())]);
        mWeekText.setText(showWeek(mAotuArmInfo.getWeek()));
    }

    @Override
    public void onBackPressedSupport() {
        if (mSaveFlag) {
            // save is the confirm action and finish is the discard action. If the save fails, the
            // screen stays open with the error shown.
            showConfirmDialog(getString(R.string.quit_dialog_save_or_not), getString(R.string.save), getString(R.string.discard), this::save, this::finish);
        } else {
            super.onBackPressedSupport();
        }
    }

    @OnClick(R.id.layout_week)
    public void onWeekClick() {
        String[] weeks = getResources().getStringArray(R.array.week);
        MultiSelectItemDialog weekDialog = new MultiSelectItemDialog(AutoArmTimerActivity.this, R.style.dialog);
        weekDialog.setTitle(getString(R.string.select_time));
        weekDialog.setItem(weeks);
        // getSelectList turns the current week string into one Boolean per character, so the
        // dialog opens with the stored days checked.
        weekDialog.setSelectList(getSelectList());
        weekDialog.setConfirmListener(booleanList -> {
            // One "1"/"0" flag per day, in dialog order.
            StringBuilder temp = new StringBuilder();
            for (Boolean item : booleanList) {
                temp.append(item ? "1" : "0");
            }
            mAotuArmInfo.setWeek(temp.toString());
            mWeekText.setText(showWeek(mAotuArmInfo.getWeek()));
            mSaveFlag = true;
        });
        weekDialog.show();
    }

    @OnClick(R.id.layout_arm_type)
    public void onArmTypeClick() {
        SingleChoiceItemDialog dialog = new SingleChoiceItemDialog(this);
        dialog.setTitle(getString(R.string.select_type));
        dialog.setItems(mArmTypeList);
        // The stored type string is parsed as the preselected index. The chosen position is
        // written back as its decimal string, so 2 becomes "2".
        dialog.setSelectItem(Integer.parseInt(mAotuArmInfo.getType()));
        dialog.setConfirmListener(position -> {
            mAotuArmInfo.setType(String.valueOf(position));
            mArmType.setText(mArmTypeList[position]);
            mSaveFlag = true;
        });
        dialog.show();
    }

    private void save() {
        Components.appComponent.zgAlarmService()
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
                        // Unlike the list screen, success here shows a bottom toast before
                        // closing.
                        Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Same conversion as in AotuArmViewHolder: the day name for each "1" position, each followed
     * by "\b". The week string must be no longer than the week array.
     */
    private StringBuilder showWeek(String week) {
        String[] weeks = getResources().getStringArray(R.array.week);
        StringBuilder temp = new StringBuilder();

        for (int i = 0; i < week.length(); ++i) {
            if (TextUtils.equals(week.substring(i, i + 1), "1")) {
                temp.append(weeks[i]).append("\b");
            }
        }
        return temp;
    }

    /**
     * "1000001" gives true, false, false, false, false, false, true.
     */
    public List<Boolean> getSelectList() {
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < mAotuArmInfo.getWeek().length(); ++i) {
            list.add(TextUtils.equals(mAotuArmInfo.getWeek().substring(i, i + 1), "1"));
        }
        return list;
    }

    /**
     * Builds one RequestData with the account identity plus the schedule's num, timer, week and
     * type as they stand in mAotuArmInfo at save time. The command string is fixed.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();

        data.userName = MyApplication.sharedInstance().getUserName();
        data.IMEI = MyApplication.sharedInstance().getImei();
        data.num = mAotuArmInfo.getNum();
        data.timer = mAotuArmInfo.getTimer();
        data.week = mAotuArmInfo.getWeek();
        data.type = mAotuArmInfo.getType();
        list.add(data);
        request.setData(list);
        request.setCmd("80071");
        return request;
    }
}
