/*
 * Shows the monitor time settings screen, which for now only inflates its layout, binds the time
 * label and sets the title.
 */
package com.talnoto.com.ui.monitor.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

public class MonitorSetTimeActivity extends BaseActivity {

    @BindView(R.id.text_time)
    TextView mTimeText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_monitor_set_time);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated.
        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_set_time);
    }
}
