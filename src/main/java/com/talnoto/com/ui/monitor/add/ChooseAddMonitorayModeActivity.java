/*
 * Offers two ways to add a device. The intelligent online path opens AddMonitorWifiActivity for
 * the sound-wave setup. The manual path opens MonitorManuallyAddActivity with no id extra, so
 * nothing prefills its id field. Each click puts the new screen on top of this one.
 */
package com.talnoto.com.ui.monitor.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

public class ChooseAddMonitorayModeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_add_monitor_mode);

        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_shoose_add_mode);
    }

    @OnClick(R.id.layout_intelligent_online_add)
    void onIntelligentOnlineAddClick() {
        startActivity(new Intent(this, AddMonitorWifiActivity.class));
    }

    @OnClick(R.id.layout_manually_add)
    void onManuallyAddClick() {
        startActivity(new Intent(this, MonitorManuallyAddActivity.class));
    }
}
