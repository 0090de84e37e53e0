/*
 * Runs the first login screen. The user types a phone number, and the server is asked about it: on
 * success the password screen opens, and a result of 1 opens the registration screen instead.
 * After creation, stored preferences fill in the number. When auto-login is set and an encrypted
 * password is stored, a login request is built and sent directly, and success opens the main
 * screen. mNumber is shared state: editIsEmpty refreshes it from the field, isAutoLogin loads it
 * from preferences, and the login request and its success handler read it. mSharedPreferences is
 * set only in isAutoLogin, so getLoginRequest depends on that call having run first.
 */
package com.talnoto.com.ui.login;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.receiver.GoogleService;
import com.talnoto.com.retrofit.exception.ResultException;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.start.ActivityService;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.ui.register.RegisterTextActivity;
import com.talnoto.com.util.AESUtil;
import com.talnoto.com.util.ErrorCode;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SystemUtil;
import com.talnoto.com.util.Util;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoginInputPhoneNoActivity extends BaseActivity {
    private MyApplication app;
    @BindView(R.id.loading_input_telphone_num)
    EditText mPhoneNoEdit;
    /**
     * Phone number last taken from the field by editIsEmpty or from preferences by isAutoLogin;
     * sent as the login name and stored on the application after a successful login.
     */
    private String mNumber;
    /**
     * Assigned in isAutoLogin and read by getLoginRequest for the isReceiveNotify flag, so a login
     * request can only be built after onPostCreate has run.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) this.getApplication();
        setContentView(R.layout.activity_input_phone_num);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initialize runs before isAutoLogin, so when preferences hold a user name it replaces any
        // number that initialize put into the field from the intent.
        initialize();
        isAutoLogin();
    }

    @OnClick(R.id.service_changged)
    public void onServiceChanggedClick() {
        Intent intent = new Intent(this, ActivityService.class);
        startActivity(intent);
    }

    @OnClick(R.id.loading_clear_ib)
    public void onClearNumberClick() {
        // editIsEmpty also copies the trimmed field text into mNumber.
        if (editIsEmpty()) {
            Util.showToastBottom(getApplicationContext(),getString(R.string.please_input_num));
        }
        mPhoneNoEdit.setText("");
    }

    @OnClick(R.id.loading_next_bt)
    public void onNextClick() {
        // An empty or whitespace-only entry stops here with a toast and a colored hint; otherwise
        // the trimmed number is sent in the lookup request.
        if (editIsEmpty()) {
            Util.showToastBottom(getApplicationContext(),getString(R.string.please_input_num));
            mPhoneNoEdit.setHint(getString(R.string.please_input_num));
            mPhoneNoEdit.setHintTextColor(getResources().getColor(R.color.color_12));
            return;

        }
        sendTextPhoneNumber(mPhoneNoEdit.getText().toString().trim());
    }

    private void isAutoLogin(){
        // Missing keys default to false and empty strings, so with nothing stored the field stays
        // as it is and no login is attempted.
        mSharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        boolean autoLoading = mSharedPreferences.getBoolean("autoLoading",
                false);
        String mPsw = mSharedPreferences.getString("userPsw", "");
        mNumber = mSharedPreferences.getString("userName", "");

        if(!mNumber.isEmpty()){
            mPhoneNoEdit.setText(mNumber);
        }
        // All three are required: the auto-login flag, a stored name and a stored encrypted
        // password, which sendLoginRequest decrypts before sending.
        if (autoLoading && !mNumber.isEmpty() && !mPsw.isEmpty()){
            sendLoginRequest(mPsw);
        }
    }
    private void initialize() {
        Intent intent = getIntent();
        // Only an intent with extras is examined; the registration-success path also fills in the
        // number passed under phoneNo.
        if (intent != null && intent.getExtras() != null){
            if(intent.getStringExtra("success").equals("01")){ // 注册成功提示用户登录
                Util.showToastBottom(getApplicationContext(),getString(R.string.register_success));
                mPhoneNoEdit.setText(intent.getStringExtra("phoneNo"));
            }

        }
    }
    private void sendLoginRequest(String encryptedPassword){
        // The stored password is decrypted with AESUtil on the computation scheduler, and
        // getLoginRequest is then called inside flatMap, so it also runs off the main thread. The
        // chain is bound to ON_DESTROY and delivers results on the main thread. The progress
        // dialog appears on subscribe, and doFinally dismisses it once the chain ends.
        Single
            .just(encryptedPassword)
            .map(password -> AESUtil.decrypt(AESUtil.AESkey, password))
            .subscribeOn(Schedulers.computation())
            .flatMap(password -> Components
                .appComponent.zgAlarmService().sendRequest(getLoginRequest(password)))
            .observeOn(Schedulers.io())
            .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::dismissProgressDialog)
            .subscribe(new SingleObserver<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    showProgressDialog();
                }

                @Override
                public void onSuccess(BaseResponse result) {
                    // Records the number used for this login on the application object and caches
                    // a drawable in a static field before opening the main screen.
                    app.setUserName(mNumber);
                    //获取图片
                    FinalVariableLibrary.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bb0103);
                    //登陆,界面跳转
                    Intent intent = new Intent(LoginInputPhoneNoActivity.this, MainActivity.class);
                    startActivity(intent);
                    Util.showToastBottom(getApplicationContext(),getString(R.string.loading_succeed));
                    Quit.recyclingCacheActivity();
                }

                @Override
                public void onError(Throwable e) {
                    showError(ThrowableTool.getDisplayMessage(e,true));
                }
            });
    }

    private BaseRequest<RequestData> getLoginRequest(String password){
        // The service is started before every login request, and any Throwable from starting it is
        // swallowed so the request is still built.
        try {
            Intent googleServiceIntent = new Intent(this, GoogleService.class);
            startService(googleServiceIntent);
        } catch (Throwable ignore) {
        }
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> dataList = new ArrayList<>();
        RequestData data = new RequestData();
        // Only the locale's country code matters. CN and TW are sent as "CN", and every other
        // country, including an empty one, is sent as "EN". For example, zh_TW gives "CN" and
        // en_US gives "EN".
        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getCountry();
        if (!(TextUtils.equals(language,"CN") || TextUtils.equals(language,"TW"))) {
            language = "EN";
        } else {
            language = "CN";
        }
        data.language = language;
        data.phoneBrands = app.getPhone_brands();
        data.phoneModel = SystemUtil.getSystemModel();
        data.mcc = getMCC();
        // Both push tokens are sent only while isReceiveNotify is true, which is also its default;
        // otherwise each is sent as an empty string.
        data.googleToken = mSharedPreferences.getBoolean("isReceiveNotify", true) ? app.getGoogle_token() : "";
        data.huaweiToken = mSharedPreferences.getBoolean("isReceiveNotify", true) ? app.getHuawei_token() : "";
        data.name = mNumber;
        data.password = password;
        dataList.add(data);
        // The request holds one RequestData entry under command "10002".
        request.setCmd("10002");
        request.setData(dataList);
        return request;
    }

    /**
     * 获取mmc
     */
    public String getMCC() {
        // Returns the first three characters of the subscriber ID. It returns an empty string when
        // READ_PHONE_STATE is not granted. Any exception, such as a null ID or one shorter than
        // three characters, is logged and also leaves the empty string.
        String mmc = "";
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            mmc = tm.getSubscriberId().substring(0, 3);
        } catch (Exception ex) {
            Log.e("LoadingInputPassword", "获取mmc出错");
        }
        return mmc;
    }

    private void sendTextPhoneNumber(String phone){
        // The lookup runs on the io scheduler and reports on the main thread. On success, the
        // password screen receives the field's current text as phoneNo.
        Components.appComponent.zgAlarmService()
            .sendRequest(getSendPhoneNumberRequest(phone))
            .subscribeOn(Schedulers.io())
            .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::dismissProgressDialog)
            .subscribe(new SingleObserver<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    showProgressDialog();
                }

                @Override
                public void onSuccess(BaseResponse result) {
                    Intent intent =  new Intent(LoginInputPhoneNoActivity.this, LoginInputPasswordActivity.class);
                    intent.putExtra("phoneNo", mPhoneNoEdit.getText().toString());
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof ResultException) {
                        ResultException resultException = (ResultException) e;
                        // Result 1 opens the registration screen with the number, an empty code
                        // and command "80001".
                        if (resultException.getResult() == 1) {
                            Intent intent = new Intent(LoginInputPhoneNoActivity.this, RegisterTextActivity.class);
                            intent.putExtra("phoneNo", mPhoneNoEdit.getText().toString());
                            intent.putExtra("code", "");
                            intent.putExtra("cmd", "80001");
                            startActivity(intent);
                        } else {
                            // Any other result code is turned into a message by ErrorCode. That
                            // message is shown as a toast and as the hint of the cleared field,
                            // and a second toast follows with ThrowableTool's text.
                            String errorMsg = ErrorCode.getErrorMsg(resultException.getResult(), getApplicationContext());
                            Util.showToastBottom(getApplicationContext(),errorMsg);

                            mPhoneNoEdit.setText("");
                            mPhoneNoEdit.setHint(errorMsg);
                            mPhoneNoEdit.setHintTextColor(getResources().getColor(R.color.color_12));
                            Util.showToastBottom(getApplicationContext(),ThrowableTool.getDisplayMessage(e,true));
                        }
                    } else {
                        // Errors that are not ResultException go to showError.
                        showError(ThrowableTool.getDisplayMessage(e,true));
                    }
                }
            });
    }

    /**
     * Builds a one-entry request carrying only the number, under command "00050".
     */
    private BaseRequest<RequestData> getSendPhoneNumberRequest(String phone){
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> dataList = new ArrayList<>();
        RequestData data = new RequestData();
        data.number = phone;
        dataList.add(data);
        request.setCmd("00050");
        request.setData(dataList);
        return request;
    }

    private boolean editIsEmpty() {
        // Side effect: stores the trimmed text in mNumber, which later requests and the login
        // success handler read as the user name.
        mNumber = mPhoneNoEdit.getText().toString().trim();
        return mNumber.isEmpty();
    }

    /**
     * 获取手机mac地址
     */
    public String getLocalMacAddress() {
        String mac = "";
        // Returns the MAC address reported by the Wi-Fi connection info, or an empty string if the
        // lookup throws.
        try {
            WifiManager wifi = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
            mac = "";
        }
        return mac;
    }
}
