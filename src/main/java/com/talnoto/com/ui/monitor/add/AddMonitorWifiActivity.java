/*
 * Lets the user confirm the current Wi-Fi network and type its password before the sound-wave
 * step. The SSID is read in onPostCreate and again on each connectivity broadcast, through a
 * receiver registered in onCreate and removed in onDestroy. On Android 8.1 and later it is also
 * read again once location permission is granted. onSendClick stops while the SSID is null or
 * empty or the password is blank; otherwise it starts AddMonitorWavesActivity with both values as
 * extras. The eye icon toggles whether the password is shown.
 */
package com.talnoto.com.ui.monitor.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lsemtmf.genersdk.tools.commen.NetworkUtils;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AddMonitorWifiActivity extends BaseActivity {
    @BindView(R.id.text_wifi_name)      TextView   mWifiNameText;
    @BindView(R.id.edit_wifi_password)  EditText   mWifiPasswordEdit;
    @BindView(R.id.img_show_password)   ImageView  mPasswordShowImg;

    /**
     * Null when Wi-Fi is not connected, and empty when no name could be read; either value blocks
     * onSendClick.
     */
    private String  mWifiSSID; // wifi ssid
    /**
     * True while the password is shown as plain text; it starts hidden.
     */
    private boolean mShowPasswordFlag = false;

    /**
     * Refreshes the SSID label whenever connectivity changes, so switching networks while this
     * screen is open changes what will be sent.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                getWifiName();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_monitor_wifi);

        ButterKnife.bind(this);

        setTitle(R.string.monitor_shoose_add_mode_intelligent_online_add);

        // The location permission is requested only on Android 8.1 and later; getLocatePermission
        // repeats the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getLocatePermission();
        }

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with unregisterReceiver in onDestroy, which throws for a receiver that
        // was never registered.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getWifiName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * 获取wifi ssid
     */
    private void getWifiName() {
        // Two sources are tried in turn. NetworkUtils goes first, and its unknown marker becomes
        // an empty string; then Util's result wins if it is not empty. Example: NetworkUtils gives
        // "<unknown ssid>" and Util gives "Home", so "Home" is shown. If Util gives "", the label
        // is empty and sending is blocked.
        if (NetworkUtils.isWifiConnected(getApplicationContext())) {
            mWifiSSID = NetworkUtils.getCurentWifiSSID(getApplicationContext());

            // 不能是"<unknown ssid>"
            if (TextUtils.equals("<unknown ssid>", mWifiSSID)) {
                mWifiSSID = "";
            }

            if (!Util.getCurrentWifiSSID(getApplicationContext()).isEmpty()) {
                mWifiSSID = Util.getCurrentWifiSSID(getApplicationContext());
            }

            mWifiNameText.setText(mWifiSSID);
        } else {
            // Without Wi-Fi the field becomes null rather than empty, and a toast reports it.
            mWifiNameText.setText("");
            mWifiSSID = null;

            ToastUtils.showShort(R.string.monitor_intelligent_online_add_wifi_is_null);
        }
    }

    /**
     * Swaps between the password and visible-password input types and changes the eye icon to
     * match the flag.
     */
    @OnClick(R.id.img_show_password)
    public void onShowPasswordClick() {
        if (mShowPasswordFlag) {
            mPasswordShowImg.setImageResource(R.drawable.eye_close);
            mShowPasswordFlag = false;
            mWifiPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mShowPasswordFlag = true;
            mWifiPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_NORMAL);
            mPasswordShowImg.setImageResource(R.drawable.eye_open);
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        // The password is sent as typed; input made only of spaces counts as empty.
        String password = mWifiPasswordEdit.getText().toString();

        // Example: SSID "Home" with password "   " stops at the second check. With "ab cd", both
        // extras are sent and the password keeps its inner space.
        if ((mWifiSSID == null) || (mWifiSSID.isEmpty())) {
            ToastUtils.showShort(R.string.monitor_intelligent_online_add_wifi_is_null);
        } else if (password.trim().isEmpty()) {
            ToastUtils.showShort(R.string.monitor_intelligent_online_add_wifi_password_is_null);
        } else {
            startActivity(new Intent(this, AddMonitorWavesActivity.class)
                    .putExtra(AddMonitorWavesActivity.WIFI_SSID, mWifiSSID)
                    .putExtra(AddMonitorWavesActivity.WIFI_PASSWPRD, password));
        }
    }

    /**
     * The request is tied to ON_DESTROY, so an answer that comes after the screen is gone is
     * dropped. If granted, the SSID is read again and GPS is checked; if refused, a toast asks the
     * user to turn location on.
     */
    @SuppressLint("CheckResult")
    public void getLocatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            /**
             * 手动获取定位权限
             */
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .compose(this.<Boolean>getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(granted -> {
                        if (granted) {
                            // The SSID reads as unknown without this permission, so it is read again.
                            getWifiName();
                            openGPS();
                        } else {
                            ToastUtils.showShort(getString(R.string.please_open_gps_service));
                        }
                    });
        }
    }

    /**
     * Opens the system location settings, after a toast, only when the GPS provider is off;
     * otherwise it does nothing.
     */
    private void openGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent gpsIntent = new Intent();
            gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            ToastUtils.showShort(getString(R.string.please_open_gps_service));
            startActivityForResult(gpsIntent, 0x2);
        }
    }
}
