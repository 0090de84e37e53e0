/*
 * Shows a settings menu for one monitor. It reads a MonitorBean from the launching Intent, shows
 * its call id, and on a row click opens one of four sub-screens: time, security, volume and image,
 * or record. Each sub-screen gets the same serialized extra under "INTENT_EXTRA_DATA", which is
 * the key the sub-screens read back.
 */
package com.talnoto.com.ui.monitor.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.ui.base.BaseActivity;

public class MonitorSetActivity extends BaseActivity {

    @BindView(R.id.text_monitor_id)
    TextView mIDText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_set);
        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_set);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The bean is read here, after ButterKnife bound mIDText in onCreate. A missing extra
        // closes the screen before any text is set.
        MonitorBean monitorBean = (MonitorBean) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        if (monitorBean == null) {
            finish();
            return;
        }
        mIDText.setText(getString(R.string.monitor_set_id, monitorBean.getCallId()));
    }

    @OnClick(R.id.layout_time)
    public void onTimeClick() {
        // Forwards this screen's own extra unchanged, so the child screen receives the same key
        // and bean it would read itself.
        startActivity(new Intent(this, MonitorSetTimeActivity.class)
                .putExtra("INTENT_EXTRA_DATA", getIntent().getSerializableExtra("INTENT_EXTRA_DATA")));
    }

    @OnClick(R.id.layout_security)
    public void onSecurityClick() {
        startActivity(new Intent(this, MonitorSetSecurityActivity.class)
                .putExtra("INTENT_EXTRA_DATA", getIntent().getSerializableExtra("INTENT_EXTRA_DATA")));
    }

    @OnClick(R.id.layout_volume)
    public void onVolumeClick() {
        startActivity(new Intent(this, MonitorVolumeAndImageActivity.class)
                .putExtra("INTENT_EXTRA_DATA", getIntent().getSerializableExtra("INTENT_EXTRA_DATA")));
    }

    @OnClick(R.id.layout_record)
    public void onRecordClick() {
        startActivity(new Intent(this, MonitorSetRecordActivity.class)
                .putExtra("INTENT_EXTRA_DATA", getIntent().getSerializableExtra("INTENT_EXTRA_DATA")));
    }
}
