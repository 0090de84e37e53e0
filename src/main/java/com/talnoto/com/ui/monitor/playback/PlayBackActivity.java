/*
 * Full-screen landscape screen for a recording. The orientation and the fullscreen window flag are
 * set before setContentView inflates the playback layout, and ButterKnife binds after that.
 */
package com.talnoto.com.ui.monitor.playback;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

public class PlayBackActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.p2p_playback);

        ButterKnife.bind(this);
    }
}
