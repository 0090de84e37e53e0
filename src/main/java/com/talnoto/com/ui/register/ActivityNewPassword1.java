/*
 * Collects a new password typed twice and sends it with the phone number, code and command from
 * the launching intent; if that request succeeds, it logs in with the same credentials. onCreate
 * binds the views and calls initialize, which reads the intent extras and picks the title and hint
 * visibility from the command. The finish button runs register(), which checks both fields before
 * register(String) chains the two requests. The login request is sent only when the first reply's
 * ret is 0, and both replies reach the main-thread observer in a SparseArray at keys 0 and 1. A
 * successful login saves the user name, the encrypted password and an auto-login flag in the
 * "fortress" preferences, opens MainActivity and calls Quit.recyclingCacheActivity.
 */
package com.talnoto.com.ui.register;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.receiver.GoogleService;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.AESUtil;
import com.talnoto.com.util.ErrorCode;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SystemUtil;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivityNewPassword1 extends BaseActivity {

    @BindView(R.id.change_psw_text1)
    EditText pswText1;
    @BindView(R.id.change_psw_text2)
    EditText pswText2;
    @BindView(R.id.change_password_text)
    TextView change_password_text;
    @BindView(R.id.imei_registered_text)
    TextView imei_registered_text;


    /**
     * Phone number from the "phoneNo" extra; it is the name in both requests and is saved as
     * userName after a successful login.
     */
    private String mPhoneNumber;
    private MyApplication mApp;
    /**
     * Value of the "code" extra, sent only in the first request.
     */
    private String mCode;
    /**
     * Value of the "cmd" extra; it selects the title in initialize and is the command of the first
     * request.
     */
    private String mCMD;
    /**
     * Opened in initialize; read for isReceiveNotify when the login request is built and written
     * after a successful login.
     */
    private SharedPreferences mSharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password1);
        ButterKnife.bind(this);
        setTitle(R.string.registered_password);
        // Supplies the phone brand and the push tokens placed in the login request.
        mApp = (MyApplication) getApplication();
        initialize();
    }

    private void initialize() {
        mSharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        Intent intent = getIntent();
        mPhoneNumber = intent.getStringExtra("phoneNo");
        mCode = intent.getStringExtra("code");
        mCMD = intent.getStringExtra("cmd");

        // TextUtils.equals accepts a null command; for any command other than these two, the title
        // set in onCreate and the layout's visibility for change_password_text stay as they are.
        if (TextUtils.equals(mCMD,"80001")) {
            setTitle(getString(R.string.registered_password));
            change_password_text.setVisibility(View.VISIBLE);
        }
        else if (mCMD.equals("10010")){
            setTitle(getString(R.string.change_password));
            change_password_text.setVisibility(View.GONE);
        }
    }

    /**
     * 点击注册按钮
     */
    @OnClick(R.id.new_password_finish)
    public void onRegisterClick(){
        register();
    }

    /**
     * 判断输入的参数是否正确
     */
    private void register() {
        // Both inputs are trimmed, so leading and trailing spaces count toward neither the length
        // nor the match.
        String psw1 = pswText1.getText().toString().trim();
        String psw2 = pswText2.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure: first field empty, second
        // field empty, first length, second length, then equality.
        if (psw1.isEmpty()) {
            Util.showToastBottom(this,getString(R.string.please_input_password));
            pswText1.setHint(getString(R.string.please_input_password));
            pswText1.setHintTextColor(getResources().getColor(R.color.color_12));
            return;
        }
        if (psw2.isEmpty()) {
            Util.showToastBottom(this, getString(R.string.please_input_password_again));
            pswText2.setHint(getString(R.string.please_input_password));
            pswText2.setHintTextColor(getResources().getColor(R.color.color_12));
            return;
        }
        // Accepted length is 6 to 16 characters inclusive after trimming; for example "abc12" (5)
        // is rejected and the field is cleared, while "abc123" (6) passes.
        if (psw1.length()<6 || psw1.length()>16) {
            Util.showToastBottom(this,getString(R.string.password_length_error));
            pswText1.setText("");
            pswText1.setHint(getString(R.string.password_length_error));
            pswText1.setHintTextColor(getResources().getColor(R.color.color_12));
            return;
        }
        if (psw2.length()<6 || psw2.length()>16) {
            Util.showToastBottom(this,getString(R.string.password_length_error));
            pswText2.setText("");
            pswText2.setHint(getString(R.string.password_length_error));
            pswText2.setHintTextColor(getResources().getColor(R.color.color_12));
            return;
        }
        // On a mismatch both fields are cleared, so the user must type both again.
        if (TextUtils.equals(psw1, psw2)){
            register(psw2);
        }else {
            Util.showToastBottom(this,getString(R.string.new_password_not_consistent));
            pswText1.setText("");
            pswText1.setHint(getString(R.string.new_password_not_consistent));
            pswText1.setHintTextColor(getResources().getColor(R.color.color_12));
            pswText2.setText("");
            pswText2.setHint(getString(R.string.new_password_not_consistent));
            pswText2.setHintTextColor(getResources().getColor(R.color.color_12));
        }
    }

    /**
     * Sends the first request on the io scheduler, then flatMap decides whether to follow it with
     * the login request, and the combined result is delivered on the main thread.
     */
    private void register(String pwd){
        Components.appComponent.zgAlarmService()
                .sendRequest(getRegisterRequest(pwd))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse, SingleSource<SparseArray<Object>>>() {
                    @Override
                    public SingleSource<SparseArray<Object>> apply(@NonNull BaseResponse baseResponse) throws Exception {
                        // Key 0 always holds the first reply; key 1 is filled only when the login
                        // request was actually sent.
                        final SparseArray<Object> objectSparseArray = new SparseArray<>();
                        objectSparseArray.put(0, baseResponse);
                        //注册成功后执行登陆
                        if (baseResponse.getRet()==0){
                            return Components.appComponent.zgAlarmService()
                                    .sendRequest(getLoginRequest(pwd))
                                    .map(loginResponse -> {
                                        objectSparseArray.put(1,loginResponse);
                                        return objectSparseArray;
                                    });
                        }else {
                            // When the first reply's ret is not 0, the array is emitted at once
                            // without a login request, so the observer finds nothing at key 1.
                            return observer -> observer.onSuccess(objectSparseArray);
                        }

                    }
                })
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<SparseArray<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog is shown at subscription, before either request completes.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(SparseArray<Object> objectSparseArray) {
                        BaseResponse registerResponse = (BaseResponse) objectSparseArray.get(0);
                        // This is null when registration failed, because key 1 was never set; the
                        // check below relies on that.
                        BaseResponse loginResponse = (BaseResponse) objectSparseArray.get(1);
                        if (registerResponse.getRet() == 0) {
                            if (loginResponse != null){
                                if (loginResponse.getRet() == 0) {
                                    MyApplication.sharedInstance().setUserName(mPhoneNumber);
                                    // The password is stored only after AES encryption with
                                    // AESUtil.AESkey, and autoLoading is set to true.
                                    mSharedPreferences.edit()
                                            .putString("userName", mPhoneNumber)
                                            .putString("userPsw", AESUtil.encrypt(AESUtil.AESkey, pwd))
                                            .putBoolean("autoLoading", true)
                                            .apply();
                                    // The shared bitmap is set before MainActivity is started.
                                    FinalVariableLibrary.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bb0103);
                                    startActivity(new Intent(ActivityNewPassword1.this, MainActivity.class));
                                    Util.showToastBottom(ActivityNewPassword1.this,getString(R.string.loading_succeed));
                                    // 释放缓存中的ui
                                    Quit.recyclingCacheActivity();
                                } else {
                                    // Registration succeeded, but the login failed; only the login
                                    // error is shown and the user stays on this screen.
                                    String errorMsg = ErrorCode.getErrorMsg(loginResponse.getRet(), ActivityNewPassword1.this);
                                    Util.showToastBottom(ActivityNewPassword1.this, errorMsg);
                                }
                            }
                        } else {
                            String errorMsg = ErrorCode.getErrorMsg(registerResponse.getRet(), ActivityNewPassword1.this);
                            Util.showToastBottom(getApplicationContext(), errorMsg);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors from either request arrive here instead of in
                        // onSuccess.
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds one RequestData holding name, password and code, wraps it in a list and sends it
     * under the command from the intent.
     */
    private BaseRequest<RequestData> getRegisterRequest(String pwd) {

        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> requestData = new ArrayList<>();
        RequestData data = new RequestData();
        data.name = mPhoneNumber;
        data.password = pwd;
        data.code = mCode;
        requestData.add(data);
        request.setCmd(mCMD);
        request.setData(requestData);
        return request;

    }

    /**
     * Runs inside flatMap on the io thread; any throwable from starting GoogleService is
     * swallowed, so the login request is still built.
     */
    private BaseRequest<RequestData> getLoginRequest(String pwd) {
        try {
            startService(new Intent(this, GoogleService.class));
        }catch (Throwable e){
        }
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        // The language is "CN" when the locale country is CN or TW, and "EN" otherwise; for
        // example, a TW locale sends "CN".
        String country = getResources().getConfiguration().locale.getCountry();
        if (country.equals("CN") || country.equals("TW")) {
            requestData.language = "CN";
        } else {
            requestData.language = "EN";
        }

        requestData.phoneBrands = mApp.getPhone_brands();
        requestData.phoneModel = SystemUtil.getSystemModel();
        requestData.mcc = getMCC();
        // 根据是否接收通知，设置上送的token  （默认是上送token，不上送表示不接受通知）
        requestData.googleToken = mSharedPreferences.getBoolean("isReceiveNotify", true) ? mApp.getGoogle_token() : "";
        requestData.huaweiToken = mSharedPreferences.getBoolean("isReceiveNotify", true) ? mApp.getHuawei_token() : "";
        requestData.name = mPhoneNumber;
        requestData.password = pwd;
        BaseRequest<RequestData> request = new BaseRequest<>();
        list.add(requestData);
        // The login request always uses command "10002", whatever command the first request used.
        request.setCmd("10002");
        request.setData(list);
        return request;
    }

    /**
     * Returns the first three characters of the subscriber ID; any exception, including a null or
     * shorter ID or a denied permission, makes it return "".
     */
    public String getMCC() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String imsi = telephonyManager.getSubscriberId();
            System.out.println("imsi  " + imsi + "mcc " + imsi.substring(0, 3));
            return imsi.substring(0, 3);
        } catch (Exception e) {
            Log.e("LoadingInputPassword", "获取mmc出错");
            return "";
        }
    }

}
