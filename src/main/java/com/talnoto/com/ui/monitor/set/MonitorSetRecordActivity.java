/*
 * Manages a camera's SD card and recording settings through P2PHandler requests whose replies
 * arrive later as tagged events on the global bus. onCreate registers this activity on the bus and
 * onDestroy unregisters it. After reading the MonitorBean, onPostCreate asks for the SD capacity
 * and the device settings. Each user action sends a request and puts a widget into a pending
 * state, either a hidden switch or a spinner, and the matching result event clears it. mRecordMode
 * keeps the last chosen mode so the set-mode reply can update the UI.
 */
package com.talnoto.com.ui.monitor.set;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.p2p.core.P2PHandler;
import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.inject.Components;
import com.talnoto.com.ui.base.BaseActivity;

public class MonitorSetRecordActivity extends BaseActivity {

    @BindView(R.id.progressBar_sd_card)
    ContentLoadingProgressBar mSdProgressBar;
    @BindView(R.id.text_totle)
    TextView mTotleText;
    @BindView(R.id.text_remaining)
    TextView mRemainingText;
    @BindView(R.id.layout_format_sd)
    View mFormatLayout;

    @BindView(R.id.text_record_mode)
    TextView mModeText;
    @BindView(R.id.switch_manual)
    Switch mManualSwitch;
    @BindView(R.id.layout_manual)
    View mManualLayout;
    @BindView(R.id.layout_schedule)
    View mScheduleLayout;
    @BindView(R.id.text_schedule)
    TextView mScheduleText;
    @BindView(R.id.progressBar_schedule)
    ContentLoadingProgressBar mScheduleProgressBar;

    /**
     * Read from the Intent in onPostCreate; supplies the call id and password for every request
     * below.
     */
    private MonitorBean mMonitorBean;

    /**
     * 0:手动 1alarm 2:计划
     */
    private int mRecordMode = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_set_record);
        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_set_record);

        // Registration happens before onPostCreate sends the first requests, so a subscriber
        // exists before any reply is posted.
        Components.appComponent.globalBus().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mMonitorBean = (MonitorBean) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        if (mMonitorBean == null) {
            finish();
            return;
        }

        // The spinner replaces the format row until getSDCard calls dismissSDCardLoading.
        showSDCardLoading();
        P2PHandler.getInstance().getSdCardCapacity(mMonitorBean.getCallId(), mMonitorBean.getPassword());
        // The mode, manual-record and schedule views are filled only by the bus handlers below;
        // nothing here sets them directly.
        P2PHandler.getInstance().getNpcSettings(mMonitorBean.getCallId(), mMonitorBean.getPassword());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering replies to this screen after it is
        // destroyed.
        Components.appComponent.globalBus().unregister(this);
    }

    @OnClick(R.id.layout_format_sd)
    public void onFormatSdClick() {
        // Confirming shows the loading state and asks the camera to format. It clears when a format
        // or SD-card result event arrives.
        showConfirmDialog(getString(R.string.monitor_set_record_sd_format), () -> {
            showSDCardLoading();
            P2PHandler.getInstance().setSdFormat(mMonitorBean.getCallId(), mMonitorBean.getPassword());
        });
    }

    @OnClick(R.id.text_record_mode)
    public void onModeClick() {
        // The dialog lists only two entries, so which is 0 for manual or 1 for schedule.
        new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.monitor_set_record_mode_manual),
                getString(R.string.monitor_set_record_mode_schedule)}, (dialog, which) -> {
            // Dialog index 1 maps to device mode 2 because mode 1 is not offered. For example,
            // picking the second entry stores and sends 2. The labels change only when
            // setRecordMode reports 0.
            mRecordMode = which == 0 ? 0 : 2;
            P2PHandler.getInstance().setRecordType(mMonitorBean.getCallId(), mMonitorBean.getPassword(), mRecordMode);
        }).show();
    }

    @OnClick(R.id.switch_manual)
    public void onManualClick() {
        // The Switch toggles before its click listener runs, so isChecked already holds the new
        // state; turning it on sends 1. Hiding it blocks further toggles until setRecord shows it
        // again.
        mManualSwitch.setVisibility(View.GONE);
        P2PHandler.getInstance().setRemoteRecord(mMonitorBean.getCallId(), mMonitorBean.getPassword(), mManualSwitch.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.layout_schedule)
    public void onScheduleClick() {
        // A visible spinner means a plan-time request is in flight, so the picker is not reopened
        // until a result hides it.
        if (mScheduleProgressBar.isShown()) {
            return;
        }

        // The current text seeds the picker as "start-end". For example, "08:00-18:00" has the
        // dash at index 5, giving "08:00" and "18:00".
        String scheduleTime = mScheduleText.getText().toString().trim();
        String startTime = "00:00";
        String endTime = "00:00";
        try {
            // With no dash, indexOf returns -1, subSequence(0, -1) throws, and both times keep
            // "00:00".
            startTime = (String) scheduleTime.subSequence(0, scheduleTime.indexOf("-"));
            endTime = (String) scheduleTime.subSequence(scheduleTime.indexOf("-") + 1, scheduleTime.length());
        } catch (Exception e) {
            // text is not in "start-end" form, keep the defaults
        }

        TimerDialog dialog = new TimerDialog(this);
        dialog.setTime(startTime, endTime);
        // The time picked in the dialog replaces the schedule text as-is and goes to the camera.
        dialog.setSelectorListener(time -> {
            mScheduleText.setText(time);
            mScheduleProgressBar.show();
            P2PHandler.getInstance().setRecordPlanTime(mMonitorBean.getCallId(), mMonitorBean.getPassword(), time);
        });
        dialog.show();
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_GET_DEVICE_SD_CARD")
    }, thread = EventThread.MAIN_THREAD)
    public void getSDCard(@NonNull SparseIntArray result) {
        // Keys 0 to 3 hold the values named here, and a missing key reads as 0.
        int totle = result.get(0);
        int remaining = result.get(1);
        int unit = result.get(2);
        int devPriOrAdm = result.get(3);
        // Sizes are written only when devPriOrAdm is 1, each formatted with the unit_mbyte string.
        // Otherwise the labels keep their previous text.
        if (devPriOrAdm == 1) {
            mTotleText.setText(getString(R.string.unit_mbyte, String.valueOf(totle)));
            mRemainingText.setText(getString(R.string.unit_mbyte, String.valueOf(remaining)));
        }

        // Loading ends whatever the flag, so the format row returns even when no sizes are shown.
        dismissSDCardLoading();
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_FORMAT_DEVICE_SD_CARD")
    }, thread = EventThread.MAIN_THREAD)
    public void formatSDCard(@NonNull Integer result) {
        // Each listed code has its own toast. Any other code shows nothing, but loading still ends
        // below.
        switch (result) {
            case 80:
                ToastUtils.showShort(R.string.monitor_set_record_sd_format_success);
                break;
            case 81:
                ToastUtils.showShort(R.string.monitor_set_record_sd_format_failed);
                break;
            case 82:
                ToastUtils.showShort(R.string.monitor_set_record_sd_card_is_null);
                break;
            case 103:
                ToastUtils.showShort(R.string.monitor_set_record_sd_format_recording);
                break;
        }

        dismissSDCardLoading();
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_GET_DEVICE_MONITOR_MODE")
    }, thread = EventThread.MAIN_THREAD)
    public void getRecordMode(@NonNull Integer result) {
        // Mode 1 only changes the text and leaves both layouts as they were. Unknown values change
        // nothing.
        switch (result) {
            case 0:
                mModeText.setText(R.string.monitor_set_record_mode_manual);
                mScheduleLayout.setVisibility(View.GONE);
                mManualLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mModeText.setText("alarm");
                break;
            case 2:
                mModeText.setText(R.string.monitor_set_record_mode_schedule);
                mScheduleLayout.setVisibility(View.VISIBLE);
                mManualLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_SET_DEVICE_MONITOR_MODE")
    }, thread = EventThread.MAIN_THREAD)
    public void setRecordMode(@NonNull Integer result) {
        // Only result 0 applies the change, and the UI follows mRecordMode as sent by onModeClick.
        // Any other result leaves the previously shown mode.
        if (result == 0) {
            if (mRecordMode == 0) {
                mModeText.setText(R.string.monitor_set_record_mode_manual);
                mScheduleLayout.setVisibility(View.GONE);
                mManualLayout.setVisibility(View.VISIBLE);
            } else {
                mModeText.setText(R.string.monitor_set_record_mode_schedule);
                mScheduleLayout.setVisibility(View.VISIBLE);
                mManualLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_GET_DEVICE_MONITOR_REMOTE_RECORD")
    }, thread = EventThread.MAIN_THREAD)
    public void getRecord(@NonNull Integer result) {
        // Showing the switch here makes it visible once the device's current state has arrived.
        mManualSwitch.setChecked(result == 1);
        mManualSwitch.setVisibility(View.VISIBLE);
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_SET_DEVICE_MONITOR_REMOTE_RECORD")
    }, thread = EventThread.MAIN_THREAD)
    public void setRecord(@NonNull Integer result) {
        // Reshows the switch for any result, and the checked state stays as the user left it.
        mManualSwitch.setVisibility(View.VISIBLE);
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_GET_DEVICE_MONITOR_RECORD_PLAN_TIME")
    }, thread = EventThread.MAIN_THREAD)
    public void getRecordPlan(@NonNull String plan) {
        // The reply is shown verbatim, and onScheduleClick later parses this text as "start-end".
        mScheduleProgressBar.hide();
        mScheduleText.setText(plan);
    }

    @Subscribe(tags = {
            @Tag("P2P_SETTING_SET_DEVICE_MONITOR_RECORD_PLAN_TIME")
    }, thread = EventThread.MAIN_THREAD)
    public void settRecordPlan(@NonNull Integer result) {
        // The success toast appears only for 0, but the spinner hides on every result so the
        // schedule row accepts clicks again.
        if (result == 0) {
            ToastUtils.showShort(R.string.operate_succeed);
        }

        mScheduleProgressBar.hide();
    }

    /**
     * Hiding the format row while loading prevents a second format from starting during a pending
     * request.
     */
    private void showSDCardLoading() {
        mFormatLayout.setVisibility(View.GONE);
        mSdProgressBar.show();
    }

    private void dismissSDCardLoading() {
        mFormatLayout.setVisibility(View.VISIBLE);
        mSdProgressBar.hide();
    }
}
