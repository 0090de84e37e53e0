package com.talnoto.com.location;

import android.content.Intent;
import android.os.Bundle;

import com.talnoto.com.R;
import com.talnoto.com.start.ActivityRegisterScanning;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.bind_device.BindingIMEIActivity;

/**
 * Adds a hub by scanning its QR code (the share link ending in "?ZG:" and the IMEI, or the bare
 * IMEI); the IMEI can also be typed by hand.
 */
public class ActivityScanning extends BaseActivity {

    private static final String CODE_TAG = "?ZG:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        setTitle(R.string.scan_code);
        findViewById(R.id.scanning_scan).setOnClickListener(v -> scan(true));
        findViewById(R.id.scanning_input_imei).setOnClickListener(v -> {
            startActivity(new Intent(this, BindingIMEIActivity.class));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan(false);
    }

    /**
     * Decodes the camera's frame and checks the hub's IMEI, which then opens the binding screen.
     */
    private void scan(boolean tellIfNone) {
        String text = ActivityRegisterScanning.decodeFrame();
        if (text == null) {
            if (tellIfNone) showError(getString(R.string.scan_code_not_found));
            return;
        }
        int tag = text.indexOf(CODE_TAG);
        String imei = (tag < 0 ? text : text.substring(tag + CODE_TAG.length())).trim();
        if (imei.isEmpty()) {
            showError(getString(R.string.imei_can_not_null));
            return;
        }
        BindingIMEIActivity.checkImei(this, imei);
    }
}
