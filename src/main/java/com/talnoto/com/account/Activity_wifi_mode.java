/*
 * A screen that chooses between AP and Esptouch setup, launching ActivityWIFISetting0 with "smart"
 * "0" or ActivityWIFISetting with "smart" "1". Both launches forward phoneNo "1" when this screen
 * received it. The learn flag, set once in onCreate from that same extra, decides whether back
 * returns to MainActivity and recycles cached activities or just finishes this screen. ButterKnife
 * wires the three click handlers.
 */
package com.talnoto.com.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.Quit;

/**
 * 配网模式选择
 */
public class Activity_wifi_mode extends BaseActivity {

    /**
     * 1 only when this screen was opened with phoneNo equal to "1"; otherwise it stays 0.
     */
    private int learn = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_mode);
        // Binding must follow setContentView so that the click views can be found.
        ButterKnife.bind(this);

        MyApplication.sharedInstance().initAsyn();

        if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo").equals("1")) {
            learn = 1;
        }
    }

    @OnClick(R.id.wifi_mode_back)
    public void onBackClick() {
        // Shares its logic with the back key in onKeyDown, so both exits behave the same.
        if (learn == 1) {
            startActivity(new Intent(Activity_wifi_mode.this, MainActivity.class));
            Quit.recyclingCacheActivity();

        } else {
            finish();
        }
    }

    @OnClick(R.id.btn1)
    public void onAPClick() {
        Intent intent = new Intent(Activity_wifi_mode.this, ActivityWIFISetting0.class);
        if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo").equals("1")) {

            intent.putExtra("phoneNo", "1");
        }
        // "0" selects the AP branch that Activity_wifi_learn1 tests for in onCreate.
        intent.putExtra("smart", "0");
        startActivity(intent);
    }

    @OnClick(R.id.btn2)
    public void onSmartClick() {
        Intent intent = new Intent(Activity_wifi_mode.this, ActivityWIFISetting.class);
        if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo").equals("1")) {

            intent.putExtra("phoneNo", "1");
        }
        // "1" selects the Esptouch branch in Activity_wifi_learn1.
        intent.putExtra("smart", "1");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (learn == 1) {
                startActivity(new Intent(Activity_wifi_mode.this, MainActivity.class));
                Quit.recyclingCacheActivity();

            } else {
                finish();
            }


            // Returning without calling super means the system's default back handling never runs
            // for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
