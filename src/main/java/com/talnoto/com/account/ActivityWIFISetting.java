/*
 * Shows the SSID of the phone's current Wi-Fi, collects its password, then opens the next pairing
 * screen with those values. onCreate asks for fine location and GPS on newer Android releases,
 * registers a connectivity receiver, and reads the "smart" extra into smartMode. onResume, the GPS
 * result and the receiver all refresh the SSID text; only getSSID also sets the confirm button.
 * onNextClick rejects a 5 GHz link or an empty SSID. smartMode then decides what is sent: the
 * SSID, BSSID and password go to Activity_wifi_learn1, or the SSID, gateway IP and password go to
 * Activity_wifi_learn.
 */
package com.talnoto.com.account;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lsemtmf.genersdk.tools.commen.NetworkUtils;
import com.talnoto.com.R;
import com.talnoto.com.esp8266.EspBaseApiUtil;
import com.talnoto.com.esp8266.EspWifiAdminSimple;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * wifi设置页面
 * 需要连接Wifi的智能配置
 */
public class ActivityWIFISetting extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.wifi_text)
    TextView mWifiText;
    @BindView(R.id.wifi_password)
    EditText wifiPassword;
    @BindView(R.id.wifi_show_password)
    ImageView showPassword;
    @BindView(R.id.wifi_confire)
    Button mConfireBtn;
    @BindView(R.id.text_wifi_tip)
    TextView mWifiTipText;
    @BindView(R.id.activity_wifi_text)
    TextView text;

    /**
     * Name of the private preferences file in which each entered password is stored with its SSID
     * as key; saving again for the same SSID overwrites the earlier password.
     */
    private static final String SSID_PASSWORD = "ssid_password";

    /**
     * Toggle flag for the password field: 0 means hidden, 1 means shown; only onShowPasswordClick
     * changes it.
     */
    private int passwordVisible = 0;

    /**
     * Defaults to 1, so with no "smart" extra, or any value other than "0", the smart branch of
     * onNextClick is taken.
     */
    private int smartMode = 1;//是否是智能配置，1是，0否

    private SharedPreferences mShared;
    private EspWifiAdminSimple mWifiAdmin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_wifi);
        //ButterKnife绑定当前activity
        ButterKnife.bind(this);

        // The permission and GPS prompts run only from Android 8.1 up; on older releases the SSID
        // is read in onResume without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getLocatePermission();
        }

        // Both objects are read only by the smart branch of onNextClick.
        mShared = getSharedPreferences(SSID_PASSWORD, Context.MODE_PRIVATE);
        mWifiAdmin = new EspWifiAdminSimple(this);

        // 监听Wi-Fi状态
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; each connectivity change rewrites the
        // SSID text through updateCurrentConnectionInfo.
        registerReceiver(mReceiver, filter);

        if (getIntent().getExtras() != null) {
            // "0" hides the 5 GHz tip and relabels the page for the non-smart path; a later
            // getSSID on a 5 GHz link makes the tip visible again.
            if (getIntent().getStringExtra("smart") != null && getIntent().getStringExtra("smart").equals("0")) {
                mWifiTipText.setVisibility(View.GONE);
                smartMode = 0;
                text.setText(getString(R.string.no_wifi));
            }

            if (getIntent().getStringExtra("smart") != null && getIntent().getStringExtra("smart").equals("1")) {
                smartMode = 1;
                text.setText(getString(R.string.smart_config));
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including the return from the location settings
        // page, so the SSID and the button state follow the current connection.
        getSSID();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    //闭合activity
    @OnClick(R.id.wifi_back)
    public void onBackClick() {
        finish();
    }

    //显示Wifi密码
    @OnClick(R.id.wifi_show_password)
    public void onShowPasswordClick() {
        // Each click flips the flag and swaps both the icon and the input type, so the eye icon
        // always matches whether the text is readable.
        if (0 == passwordVisible) {
            passwordVisible = 1;
            //设置默认可见
            wifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPassword.setImageResource(R.drawable.eye_open);
        } else {
            showPassword.setImageResource(R.drawable.eye_close);
            passwordVisible = 0;
            //设置不可见
            wifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.wifi_confire)
    public void onNextClick() {

        // Checked before the SSID, so a 5 GHz link is refused even while an SSID is shown.
        if (Util.is5G(getApplicationContext())) {
            ToastUtils.showShort(R.string.not_5g_wifi);
            return;
        }
        String ssid = mWifiText.getText().toString();

        // An empty SSID means getSSID or the receiver found no usable network.
        if (ssid.isEmpty()) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.select_wifi));
            return;
        }


        WifiManager wifimanage = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The gateway is read in both modes but is only passed on in the non-smart branch.
        DhcpInfo dhcpinfo = wifimanage.getDhcpInfo();
        //获取网关ip
        String getwayIpS = long2ip(dhcpinfo.gateway);

        Log.e("网关IP", getwayIpS);


        String password = wifiPassword.getText().toString();

        if (smartMode == 1) {
            // apply() writes in the background; the password is queued under the SSID before the
            // next screen opens.
            mShared.edit().putString(ssid, password).apply();
            String apBssid = mWifiAdmin.getWifiConnectedBssid();

            Log.d("ActivityWIFISetting", "mBtnConfirm is clicked, mEdtApSsid = " + ssid);

            Intent intent = new Intent(this, Activity_wifi_learn1.class);

            // phoneNo is forwarded only when it is exactly "1"; any other value, or no extra at
            // all, leaves it out of the new intent.
            if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null && getIntent().getStringExtra("phoneNo").equals("1")) {
                intent.putExtra("phoneNo", "1");
            }
            intent.putExtra("smart", "1");
            intent.putExtra("ssid", ssid);
            intent.putExtra("apBssid", apBssid);
            intent.putExtra("password", password);
            intent.putExtra("taskResultCountStr", "3");

            startActivity(intent);

        } else {

            Intent intent = new Intent(this, Activity_wifi_learn.class);

            if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null && getIntent().getStringExtra("phoneNo").equals("1")) {
                intent.putExtra("phoneNo", "1");
            }

            intent.putExtra("smart", "0");
            intent.putExtra("ssid", ssid);
            intent.putExtra("getwayIpS", getwayIpS);
            intent.putExtra("password", password);

            startActivity(intent);

        }


    }

    //将得到的int类型的IP转换为String类型
    String long2ip(long ip) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ip & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // Finishes for wifi_back, just as onBackClick does; other ids are ignored.
        switch (v.getId()) {
            case R.id.wifi_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 监听Wi-Fi状态
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TextUtils.equals also accepts a null action without throwing.
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                updateCurrentConnectionInfo();
            }
        }
    };

    private void updateCurrentConnectionInfo() {
        // A null SSID becomes an empty string, so the text is cleared and the typed password is
        // wiped.
        String apSsid = EspBaseApiUtil.getWifiConnectedSsid();
        apSsid = apSsid == null ? "" : apSsid;

        // Unlike getSSID, this leaves the confirm button and the 5 GHz tip unchanged.
        mWifiText.setText(apSsid);

        if (TextUtils.isEmpty(apSsid)) {
            wifiPassword.setText("");
        }
    }


    public void getLocatePermission() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // The request stream is bound to ON_DESTROY through the base class's lifecycle
            // provider; onSubscribe, onError and onComplete do nothing, so only onNext acts.
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .compose(this.getLifecycleProvider().<Boolean>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean granted) {
                            // A grant goes on to the GPS check; a denial only shows a toast and
                            // does not ask again.
                            if (granted) {
                                openGPS();
                            } else {
                                ToastUtils.showShort(getString(R.string.please_open_gps_service));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    private void openGPS() {
        // 获得位置管理
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 检查gps位置服务是否开启
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the user is sent to location settings with request code 2, which
        // onActivityResult matches; with GPS on, the SSID is read at once.
        if (!isOpen) {
            // 弹出提示框
            ToastUtils.showShort(getString(R.string.please_open_gps_service));

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 2);

        } else {
            getSSID();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2 with RESULT_OK reads the SSID here; onResume reads it again on return in any
        // case.
        if (requestCode == 2 && resultCode == RESULT_OK) {// 表示GPS打开成功
            getSSID();
            //GPS已打开,继续其他操作
        }
    }

    private void getSSID() {

        // On 5 GHz the tip is shown and the method returns early, leaving the SSID text and the
        // button as they were.
        if (Util.is5G(getApplicationContext())) {
            mWifiTipText.setVisibility(View.VISIBLE);
            return;
        } else {
            mWifiTipText.setVisibility(View.GONE);
        }

        String apSsid = "";
        // Any exception from the library lookup is swallowed and leaves apSsid empty.
        try {
            apSsid = NetworkUtils.getCurentWifiSSID(getApplicationContext());
        }catch (Exception e){
        }

        // This placeholder counts as no network.
        if (TextUtils.equals("<unknown ssid>",apSsid)){
            apSsid ="";
        }

        // A non-empty value from Util.getCurrentWifiSSID takes priority over the library result.
        if(!Util.getCurrentWifiSSID(getApplicationContext()).isEmpty()){

            apSsid = Util.getCurrentWifiSSID(getApplicationContext());

        }

        if(apSsid  == null) {
            apSsid = "";
            mWifiText.setText(apSsid);
        } else{
            mWifiText.setText(apSsid);
        }

        // The confirm button is enabled only when an SSID was found.
        boolean apSsidIsEmpty = TextUtils.isEmpty(apSsid);
        mConfireBtn.setEnabled(!apSsidIsEmpty);

    }
}
