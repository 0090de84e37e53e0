/*
 * Hosts the main screen: a bottom navigation bar switches among four root fragments kept in
 * mFragment. onCreate also starts DaemonService when a preference allows it. It registers screen
 * on, off and unlock callbacks, which show or finish a one-pixel activity through ScreenManager
 * and resume JPush. On devices whose brand or manufacturer string matches one of two values,
 * onPostCreate builds and connects an HMS push client. Once connected, the client requests a push
 * token and then the push state, and reconnects itself when the connection is suspended or a
 * resolution succeeds. The back key does not close the activity directly but asks for confirmation
 * and then quits through Quit.
 */
package com.talnoto.com.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.StateFragment;
import com.talnoto.com.receiver.MyPushService;
import com.talnoto.com.service.DaemonService;
import com.talnoto.com.service.ScreenManager;
import com.talnoto.com.service.ScreenReceiverUtil;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.base.BaseFragment;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SystemUtil;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements HuaweiApiClient.ConnectionCallbacks,HuaweiApiClient.OnConnectionFailedListener {


    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;
    /**
     * Written to and read from the saved state under the key "tempId" when the activity is
     * recreated.
     */
    private int tempId;

    private ScreenManager mScreenManager;
    private String TAG = "MainActivity";

    /**
     * The index order (state, monitor, history, account) must match the switch cases in
     * mOnNavigationItemSelectedListener.
     */
    private BaseFragment[] mFragment = new BaseFragment[4];
    private MyApplication app;
    private Dialog prgressDialog;


    /**
     * All three callbacks use mScreenManager, which is assigned in onCreate before this listener
     * is registered.
     */
    private ScreenReceiverUtil.ScreenStateListener mScreenListener = new ScreenReceiverUtil.ScreenStateListener() {
        @Override
        public void onSreenOn() {
            // 亮屏，结束掉1像素界面
            Log.e(TAG,"sreenon");
            mScreenManager.finishActivity();
            SharedPreferences pre = getSharedPreferences("fortress", MODE_PRIVATE);
            // A missing "isReceiveNotify" key counts as true, so push is resumed unless the user
            // turned notifications off.
            if(pre.getBoolean("isReceiveNotify",true)){//在开放接收通知的情况下
                JPushInterface.resumePush(getApplication());
                JPushInterface.setAlias(getApplicationContext(), ((MyApplication)getApplication()).getUserAlias(), null);
            }
        }

        @Override
        public void onSreenOff() {
            // 息屏，开启1像素界面
            Log.e(TAG,"sreenoff");
            mScreenManager.startActivity();
        }

        @Override
        public void onUserPresent() {
            // 解锁，结束掉1像素界面
            Log.e(TAG,"UserPresent");
            // Failures from finishActivity on unlock are logged and swallowed so they cannot crash
            // the activity.
            try{
                mScreenManager.finishActivity();
            }catch (Exception e){
                Log.e(TAG,"解锁BUG ");
            }
        }
    };


    /**
     * The key under which the HMS error-resolution activity returns its result code to
     * onActivityResult.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;

    private HuaweiApiClient client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        // On a fresh start all four fragments are created and loaded, with index 0 shown. After
        // recreation the fragment manager has already restored them, so they are looked up instead
        // of being created a second time.
        if (savedInstanceState == null) {
            mFragment[0] = StateFragment.newInstance();
            mFragment[1] = MonitorFragment.newInstance();
            mFragment[2] = HistoryFragment.newInstance();
            mFragment[3] = AccountFragment.newInstance();

            loadMultipleRootFragment(R.id.content, 0,
                    mFragment[0],
                    mFragment[1],
                    mFragment[2],
                    mFragment[3]);
        } else {
            // 这里我们需要拿到mFragments的引用,也可以通过getSupportFragmentManager.getFragments()自行进行判断查找(效率更高些)
            mFragment[0] = findFragment(StateFragment.class);
            mFragment[1] = findFragment(MonitorFragment.class);
            mFragment[2] = findFragment(HistoryFragment.class);
            mFragment[3] = findFragment(AccountFragment.class);
        }
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //开启前台服务
        SharedPreferences pre = getSharedPreferences("fortress", MODE_PRIVATE);
        // The "allow_always_running" key defaults to true. From Android O onward a service started
        // from the background must go through startForegroundService.
        if(pre.getBoolean("allow_always_running",true)){
            Intent intent = new Intent(this, DaemonService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        ScreenReceiverUtil screenReceiverUtil = new ScreenReceiverUtil(this);
        mScreenManager = ScreenManager.getScreenManagerInstance(this);
        screenReceiverUtil.setScreenReceiverListener(mScreenListener);

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Exact, case-sensitive comparisons; on any other device client stays null.
        if(app.getPhone_brands().equals("HUAWEI")||app.getManufacturer().equals("HUAWEI")||app.getPhone_brands().equals("HONOR")||app.getManufacturer().equals("HONOR")) {
            client = new HuaweiApiClient.Builder(this).addApi(HuaweiPush.PUSH_API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            client.connect();
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        // Computed for every tap, but only the camera and history tabs act on it.
        boolean imeiIsEmpty = app.imeiIsEmpty(MainActivity.this,true);
        // A failure to stop the alarm sound is logged and does not block the tab switch.
        try {
            // 停止报警声音
            MyPushService.stopSos();
        } catch (Exception ex) {
            Log.e("FragmentState", "MyPushService.stopSos()");
        }

        switch (item.getItemId()) {

            case R.id.home: {
                showHideFragment(mFragment[0]);
                break;
            }

            case R.id.camera: {
                // Returning false leaves the previously selected tab highlighted and does not
                // switch fragments.
                if (imeiIsEmpty) return false;
                showHideFragment(mFragment[1]);
                break;
            }

            case R.id.history: {
                if (imeiIsEmpty) return false;
                showHideFragment(mFragment[2]);
                break;
            }

            // The home and account tabs switch regardless of whether the value is empty.
            case R.id.account:
                showHideFragment(mFragment[3]);
                break;
        }
        return true;
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 获取返回键 点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is consumed, so back never finishes the activity by default; leaving goes
            // only through the confirm dialog.
            quitDialog();
            /** 返回false代表此键我来处理就行了,无需系统处理 */
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");
        stopService(new Intent(this, MyPushService.class));
        // Repeats the check from onPostCreate so disconnect is called only on devices where client
        // was built.
        if(app.getPhone_brands().equals("HUAWEI")||app.getManufacturer().equals("HUAWEI")||app.getPhone_brands().equals("HONOR")||app.getManufacturer().equals("HONOR")) {
            client.disconnect();
        }
        if (prgressDialog != null) {
            prgressDialog.cancel();
            prgressDialog = null;
        }
        super.onDestroy();
    }

    private void  quitDialog() {
        String titles = getString(R.string.exit_reminder_desc);
        // The lambda runs only on confirmation and calls Quit.quit and then Quit.recycling(-1).
        showConfirmDialog(titles, () -> {
                Quit.quit();
                Quit.recycling(-1);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tempId", tempId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tempId = savedInstanceState.getInt("tempId");
    }

    /**
     * HuaweiApiClient 连接成功回调
     */
    @Override
    public void onConnected() {
        Log.i(TAG, "HuaweiApiClient 连接成功");
        try{
            // Any exception from the token request is logged and ignored.
            getTokenAsyn();
        }catch (Exception e){
            Log.e(TAG, "获取imei号出错");
        }
    }

    /**
     * HuaweiApiClient 连接断开回调
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects only while the activity is alive, so a suspension during teardown does not
        // reopen the client.
        if (!isDestroyed() && !isFinishing()) {
            // 重连接HMS Core APK
            client.connect();
        }
        Log.i(TAG, "HuaweiApiClient 连接断开");
    }

    /**
     * HuaweiApiClient 连接失败回调
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
        // Only errors that HMS reports as user-resolvable launch its resolution UI, which returns
        // to onActivityResult with request code 1000.
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            // 可由用户解决的错误，弹出解决方案
            HuaweiApiAvailability.getInstance().resolveError(this, result.getErrorCode(),
                    REQUEST_HMS_RESOLVE_ERROR);
        }
    }

    /**
     * 错误解决方案Activity返回处理函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HMS_RESOLVE_ERROR) {
            if (resultCode == RESULT_OK) {
                int result = data.getIntExtra(EXTRA_RESULT, 0);
                // 0 is the success value; the client reconnects only if it is neither connecting
                // nor connected, which avoids a second concurrent connect.
                if (result == 0) {
                    // 错误已成功解决
                    Log.i(TAG, "错误成功解决");
                    if (client.isConnecting() || client.isConnected()) {
                        // 如果HuaweiApiClient处于连接或连接状态，请不要重新连接。
                    } else {
                        // 连接HuaweiApiClient
                        client.connect();
                    }
                } else if (result == 13) {
                    // Result codes 13 and 8 and any other value are only logged, with no retry.
                    Log.i(TAG, "解决错误过程被用户取消");
                } else if (result == 8) {
                    Log.i(TAG, "发生内部错误，重试可以解决");
                } else {
                    Log.i(TAG, "未知返回码");
                }
            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }
        }
    }

    /**
     * 异步请求接口获取Push Token
     */
    private void getTokenAsyn() {
        // When the client is not connected, this starts a connect and returns. onConnected calls
        // back into this method once the connection succeeds.
        if (!client.isConnected()) {
            Log.i(TAG, "获取token失败，原因：HuaweiApiClient未连接");
            client.connect();
            return;
        }
        Log.i(TAG, "异步接口获取push token");
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
        // The token callback only logs the result and then chains into getPushStatus.
        tokenResult.setResultCallback(result -> {
            Log.e(TAG, "result"+result.getTokenRes()+"   "+result.toString());
            getPushStatus();
        });
    }

    /**
     * 获取PUSH连接状态
     */
    private void getPushStatus() {
        if (!client.isConnected()) {
            Log.i(TAG, "获取PUSH连接状态失败，原因：HuaweiApiClient未连接");
            client.connect();
            return;
        }
        // getPushState runs on a new thread, and its return value is discarded here.
        new Thread() {
            @Override
            public void run() {
                Log.i(TAG, "开始获取PUSH连接状态");
                HuaweiPush.HuaweiPushApi.getPushState(client);
            }
        }.start();
    }

    private void showSystemParameter(){
        Log.e("系统参数：","手机厂商："+SystemUtil.getDeviceBrand());
        Log.e("系统参数：","手机型号："+SystemUtil.getSystemModel());
        Log.e("系统参数：","手机当前系统语言："+SystemUtil.getSystemLanguage());
    }
}
