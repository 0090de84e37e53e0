/*
 * Shows the current Wi-Fi SSID, collects its password, and opens Activity_wifi_learn with the
 * values the chosen mode needs. onCreate binds views, hooks the back view to onClick and, on newer
 * Android, asks for fine location and GPS. onPostCreate opens the preferences, creates the Wi-Fi
 * admin, registers a connectivity receiver and reads the "smart" extra into smartMode. onResume,
 * the GPS result and the receiver all refresh the SSID text and the confirm button. onConfirmClick
 * rejects a 5 GHz link, then sends the BSSID in smart mode or the gateway IP otherwise. When the
 * "smartconfig" extra is "1", the back view leads to MainActivity.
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
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lsemtmf.genersdk.tools.commen.NetworkUtils;
import com.talnoto.com.R;
import com.talnoto.com.esp8266.EspBaseApiUtil;
import com.talnoto.com.esp8266.EspWifiAdminSimple;
import com.talnoto.com.esp8266.IEsptouchListener;
import com.talnoto.com.esp8266.IEsptouchResult;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * wifi设置页面
 * 智能配置
 */
public class ActivityWIFISetting0 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ap_wifi_text)
    TextView wifitext;
    @BindView(R.id.wifi_password_ap)
    EditText wifipassword;
    @BindView(R.id.wifi_show_password_ap)
    ImageView showpassword;
    @BindView(R.id.wifi_confire_ap)
    Button confire;
    @BindView(R.id.text_wifi_tip)
    TextView wifiTipText;

    /**
     * The same preferences file name as ActivityWIFISetting, so passwords saved under an SSID are
     * shared by both screens.
     */
    private static final String SSID_PASSWORD = "ssid_password";

    /**
     * Toggle flag for the password field: 0 means hidden, 1 means shown; only onClickShowPwd
     * changes it.
     */
    private int passwordVisible = 0;

    private EspWifiAdminSimple mWifiAdmin;
    private SharedPreferences mShared;

    /**
     * Defaults to 0, so without a "smart" extra of "1" the non-smart branch of onConfirmClick is
     * taken.
     */
    private int smartMode = 0;//是否是智能配置，1是，0否

    /**
     * 将结果显示在页面上
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_wifi0);

        //ButterKnife绑定当前activity
        ButterKnife.bind(this);

        // init needs the layout set above, because it looks up wifi_back_ap in the content view.
        init();

        // The permission and GPS prompts run only from Android 8.1 up; on older releases the SSID
        // is read in onResume without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getLocatePermission();
        }


    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getSharedPreferences("fortress", Context.MODE_PRIVATE);
        // mShared and mWifiAdmin are set only here, after onCreate; the smart branch of
        // onConfirmClick reads them.
        mShared = getSharedPreferences(SSID_PASSWORD, Context.MODE_PRIVATE);
        mWifiAdmin = new EspWifiAdminSimple(this);

        // 监听Wi-Fi状态
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; each connectivity change refreshes the
        // SSID text and the button.
        registerReceiver(mReceiver, filter);

        // 根据传入参数确定配置模式
        if (getIntent().getExtras() != null) {
            // Values other than "0" or "1" leave smartMode at its default of 0.
            if (getIntent().getStringExtra("smart") != null && getIntent().getStringExtra("smart").equals("0")) {
                smartMode = 0;
            }

            if (getIntent().getStringExtra("smart") != null && getIntent().getStringExtra("smart").equals("1")) {
                smartMode = 1;
            }
        }
    }

    @OnClick(R.id.wifi_confire_ap)
    public void onConfirmClick() {

        // Checked first, so a 5 GHz link is refused before the SSID or the mode is looked at.
        if (Util.is5G(getApplicationContext())) {
            ToastUtils.showShort(R.string.not_5g_wifi);
            return;
        }

        // The gateway is computed in both modes but is only sent in the non-smart branch.
        WifiManager wifimanage = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        DhcpInfo dhcpinfo = wifimanage.getDhcpInfo();
        //获取网关ip
        String getwayIpS = long2ip(dhcpinfo.gateway);

        Log.e("网关IP", getwayIpS);

        String ssid = wifitext.getText().toString(); //获取ssid
        String password = wifipassword.getText().toString();//获取密码

        //判断是相应的模式
        if (smartMode == 1) {

            //如果ssid为空，弹框提示
            if (ssid == null || ssid.equals("")) {
                Toast.makeText(this, getString(R.string.select_wifi), Toast.LENGTH_SHORT).show();
            } else {
                //用于持久化操作，使用commit表示做完存储，并且有返回值
                mShared.edit().putString(ssid, password).commit();

                // The BSSID of the current access point goes to the next screen along with the
                // SSID and password.
                String apBssid = mWifiAdmin.getWifiConnectedBssid();

                Log.d("ActivityWIFISetting", "mBtnConfirm is clicked, mEdtApSsid = " + ssid);

                Intent intent = new Intent(this, Activity_wifi_learn.class);

                // phoneNo is forwarded only when it is exactly "1"; any other value, or no extra
                // at all, leaves it out.
                if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null && getIntent().getStringExtra("phoneNo").toString().equals("1")) {
                    intent.putExtra("phoneNo", "1");
                }
                intent.putExtra("smart", "1");
                intent.putExtra("ssid", ssid);
                intent.putExtra("apBssid", apBssid);
                intent.putExtra("password", password);
                intent.putExtra("taskResultCountStr", "3");

                startActivity(intent);
            }
        } else {
            if (wifitext.getText().toString() == null && wifitext.getText().equals("")) {
                Toast.makeText(this, getString(R.string.select_wifi), Toast.LENGTH_SHORT).show();

            } else if (ssid == null || ssid.equals("")) {

                Toast.makeText(this, getString(R.string.select_wifi), Toast.LENGTH_SHORT).show();

            } else {
                System.out.println("ssid" + ssid);
                System.out.println("getwayIpS" + getwayIpS);

                // Both modes open the same activity; they differ only in the "smart" value and in
                // whether the BSSID or the gateway IP is attached.
                Intent intent = new Intent(this, Activity_wifi_learn.class);

                if (getIntent().getExtras() != null && getIntent().getStringExtra("phoneNo") != null && getIntent().getStringExtra("phoneNo").toString().equals("1")) {
                    intent.putExtra("phoneNo", "1");
                }

                intent.putExtra("smart", "0");
                intent.putExtra("ssid", ssid);
                intent.putExtra("getwayIpS", getwayIpS);
                intent.putExtra("password", password);

                startActivity(intent);
            }
        }

    }

    //设置wifi密码的可见性与否
    @OnClick(R.id.wifi_show_password_ap)
    void onClickShowPwd() {
        // Each click flips the flag and swaps both the icon and the input type, so the eye icon
        // matches whether the text is readable.
        if (0 == passwordVisible) {
            passwordVisible = 1;
            wifipassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showpassword.setImageResource(R.drawable.eye_open);
        } else {
            showpassword.setImageResource(R.drawable.eye_close);
            passwordVisible = 0;
            wifipassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    //初始化
    public void init() {

        // Registers this activity as the click listener, so taps on this view arrive in onClick.
        findViewById(R.id.wifi_back_ap).setOnClickListener(this);

    }


    // 监听Wi-Fi状态
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only connectivity changes refresh the display.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                updateCurrentConnectionInfo();
            }
        }
    };

    /**
     * This updates the SSID text and the confirm button, as getSSID does, and clears the password
     * when nothing is connected.
     */
    private void updateCurrentConnectionInfo() {
        String apSsid = EspBaseApiUtil.getWifiConnectedSsid();
        // A null SSID becomes an empty string, which disables the button and wipes the typed
        // password.
        apSsid = apSsid == null ? "" : apSsid;

        wifitext.setText(apSsid);
        confire.setEnabled(!TextUtils.isEmpty(apSsid));

        if (TextUtils.isEmpty(apSsid)) {
            wifipassword.setText("");
        }
    }


    /**
     * 搜寻附近WIFI列表
     */
    private void scanWifi(final List<String> list) {
        // The caller's list is cleared and refilled in place with the scanned SSIDs, in scan order
        // and with duplicates kept.
        list.clear();
        List<ScanResult> scanResults = EspBaseApiUtil.scan();
        for (ScanResult result : scanResults) {
            list.add(result.SSID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including the return from location settings, so the
        // SSID and button state follow the current connection.
        getSSID();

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
        switch (v.getId()) {
            case R.id.wifi_back_ap:
                // When "smartconfig" is "1", back opens MainActivity and then calls
                // Quit.recyclingCacheActivity instead of finishing; in every other case this
                // screen just finishes.
                if (getIntent().getExtras() != null && getIntent().getStringExtra("smartconfig") != null && getIntent().getStringExtra("smartconfig").equals("1")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    Quit.recyclingCacheActivity();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * 智能配置连接上给的回调
     */
    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        // runOnUiThread lets the result arrive on any thread while the toast is still shown on the
        // main thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The toast names the connected device by its BSSID.
                String text = result.getBssid() + " is connected to the wifi";
                Toast.makeText(ActivityWIFISetting0.this, text,
                        Toast.LENGTH_LONG).show();
            }

        });
    }


    public void getLocatePermission() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // The request stream is bound to ON_DESTROY through the base class's lifecycle
            // provider; only onNext acts, and errors and completion are ignored.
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
            wifiTipText.setVisibility(View.VISIBLE);
            return;
        } else {
            wifiTipText.setVisibility(View.GONE);
        }

        // Unlike in ActivityWIFISetting, an exception from this lookup is not caught here.
        String apSsid = NetworkUtils.getCurentWifiSSID(getApplicationContext());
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
            wifitext.setText(apSsid);
        } else{
            wifitext.setText(apSsid);
        }

        // The confirm button is enabled only when an SSID was found.
        boolean apSsidIsEmpty = TextUtils.isEmpty(apSsid);
        confire.setEnabled(!apSsidIsEmpty);

    }

}
