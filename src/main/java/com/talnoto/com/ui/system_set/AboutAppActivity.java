/*
 * Builds a static screen once in onCreate: the version line is formatted from the build's
 * VERSION_NAME, and a tap on the protocol entry starts ActivityAboutAppPermission.
 */
package com.talnoto.com.ui.system_set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talnoto.com.BuildConfig;
import com.talnoto.com.R;
import com.talnoto.com.account.ActivityAboutAppPermission;
import com.talnoto.com.ui.base.BaseActivity;

/**
 * Shows the app's name and version and opens the protocol page.
 */
public class AboutAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two views looked up below come from this layout, so it must hold both ids.
        setContentView(R.layout.activity_about_app);
        setTitle(R.string.about_app);
        ((TextView) findViewById(R.id.about_app_version))
                .setText(getString(R.string.about_app_version, BuildConfig.VERSION_NAME));
        findViewById(R.id.about_app_protocol).setOnClickListener(
                v -> startActivity(new Intent(this, ActivityAboutAppPermission.class)));
    }
}
