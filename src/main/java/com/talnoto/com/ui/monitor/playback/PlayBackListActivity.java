/*
 * Lists a device's recordings for a chosen time span and opens one for playback. onCreate
 * registers with the global bus, and onPostCreate reads the MonitorBean extra, builds the list and
 * sends the first P2P query. Results arrive later as a bus event that replaces the list. The
 * pickers only change mStartDate and mEndDate; a new query is sent only from the search button.
 */
package com.talnoto.com.ui.monitor.playback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.p2p.core.P2PHandler;
import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.inject.Components;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PlayBackListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.text_start)
    TextView mStartText;
    @BindView(R.id.text_end)
    TextView mEndText;

    private PlayBackAdapter mAdapter;
    private MonitorBean mMonitorBean;
    /**
     * Both bounds start at epoch zero; onPostCreate moves only the end to the current time.
     */
    private Date mStartDate = new Date(0);
    private Date mEndDate = new Date(0);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_playback_list);
        ButterKnife.bind(this);
        setTitle(R.string.monitor_playback_list);
        // Registration lets getRecordFileList receive query results; onDestroy unregisters.
        Components.appComponent.globalBus().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The bean supplies the call id and password each query needs, so without it the screen
        // closes first.
        mMonitorBean = (MonitorBean) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        if (mMonitorBean == null) {
            finish();
            return;
        }

        mAdapter = new PlayBackAdapter(getApplicationContext());
        // Starts PlayBackActivity with the same device extra, the file name at that position and
        // the position.
        mAdapter.setOnItemClickListener(position -> {
            startActivity(new Intent(this, PlayBackActivity.class)
                    .putExtra("INTENT_EXTRA_DATA", getIntent().getSerializableExtra("INTENT_EXTRA_DATA"))
                    .putExtra("filename", mAdapter.getItem(position))
                    .putExtra("position", position)
            );
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        mEndDate = new Date(System.currentTimeMillis());
        // The results come back through the bus, not from this call.
        getRecordFiles(mStartDate, mEndDate);
        mStartText.setText(getDate(mStartDate));
        mEndText.setText(getDate(mEndDate));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Components.appComponent.globalBus().unregister(this);
    }

    @OnClick(R.id.layout_start)
    public void onStartClick() {
        newTimePicker(true).show();
    }

    @OnClick(R.id.layout_end)
    public void onEndClick() {
        newTimePicker(false).show();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClick() {
        getRecordFiles(mStartDate, mEndDate);
    }

    /**
     * Runs on the main thread. object[0] holds the file names and object[2] a status byte. The
     * byte 'R' shows the SD-card toast, but the list is still cleared and refilled, so an empty
     * array empties the list.
     */
    @Subscribe(tags = {@Tag("P2P_SETTING_GET_DEVICE_MONITOR_FILE_LIST")}, thread = EventThread.MAIN_THREAD)
    public void getRecordFileList(@NonNull Object[] object) {
        String[] strings = (String[]) object[0];
        if ((byte) object[2] == 'R') {
            ToastUtils.showShort(R.string.monitor_playback_sd_card_is_null);
        }
        mAdapter.clear();
        mAdapter.addAll(strings);
    }

    /**
     * Builds a new picker per click; the flag chooses the start or end label and field. The
     * columns run from year to minute.
     */
    private TimePickerView newTimePicker(boolean isStartTime) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so each month argument is one less than the month it
        // selects.
        startDate.set(1949, 10, 1);
        endDate.set(2100, 1, 1);

        return new TimePickerBuilder(this, (selectedDate, v) -> {
            if (isStartTime) {
                mStartText.setText(getDate(selectedDate));
                mStartDate = selectedDate;
            } else {
                mEndText.setText(getDate(selectedDate));
                mEndDate = selectedDate;
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.btn_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.btn_confirm))//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText(getString(R.string.title_time_picker))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.colorPrimary))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(Calendar.getInstance())//默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.datetime_year),
                        getString(R.string.datetime_month),
                        getString(R.string.datetime_day),
                        getString(R.string.datetime_hour),
                        getString(R.string.datetime_min),
                        getString(R.string.datetime_second))//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Minute precision matches the picker, which has no seconds column.
     */
    private String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Sends the query only; results reach getRecordFileList. mMonitorBean is set in onPostCreate
     * first.
     */
    private void getRecordFiles(Date begin, Date end) {
        P2PHandler.getInstance().getRecordFiles(mMonitorBean.getCallId(), mMonitorBean.getPassword(), begin, end);
    }
}
