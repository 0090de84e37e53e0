/*
 * Asks for a password and logs in with the phone number from the "phoneNo" extra. onPostCreate
 * loads saved preferences and fills the field with the decrypted stored password. onLoginClick
 * checks the input and calls login, which builds the request with getLoginRequest and sends it off
 * the main thread. On success the number and encrypted password are saved with auto-login on,
 * MainActivity starts and cached activities are recycled. On a server result error the field is
 * cleared and the mapped error text becomes its hint. The forget-password button passes the same
 * number to ForgetPasswordActivity.
 */
package com.talnoto.com.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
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
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.main.MainActivity;
import com.talnoto.com.util.AESUtil;
import com.talnoto.com.util.ErrorCode;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SystemUtil;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoginInputPasswordActivity extends BaseActivity {
    @BindView(R.id.input_psd_edittext)
    EditText mPasswordEdit;
    /**
     * Opened in onPostCreate; read for the stored password and the notification flag, and written
     * after a successful login.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Stays null when the intent has no extras. It is still sent as the login name and passed on
     * as the "emei" extra.
     */
    private String phoneNo;

    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_input_password);
        ButterKnife.bind(this);
        setTitle(R.string.title_login);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        mSharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        if (getIntent().getExtras() != null) {
            phoneNo = getIntent().getStringExtra("phoneNo");
        }
        // Fills the field with the password saved by the last successful login, decrypted with the
        // same key that login uses to encrypt it.
        String password = AESUtil.decrypt(AESUtil.AESkey, mSharedPreferences.getString("userPsw", ""));
        mPasswordEdit.setText(password);
    }

    @OnClick(R.id.forget_password)
    public void onForgetPasswordClick() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("emei", phoneNo);
        startActivity(intent);
    }

    @OnClick(R.id.login_input_password)
    public void onLoginClick() {
        String password = mPasswordEdit.getText().toString().trim();
        // Checks run on the trimmed text: empty first, then length. For example, "abc12" (5 chars)
        // is rejected and the field cleared, while any length from 6 to 16 goes on to login.
        if (password.isEmpty()) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.please_input_password));
            mPasswordEdit.setHint(getString(R.string.please_input_password));
            mPasswordEdit.setHintTextColor(getResources().getColor(R.color.color_12));
        } else if (password.length() < 6 || password.length() > 16) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.password_length_error));
            mPasswordEdit.setText("");
            mPasswordEdit.setHint(getString(R.string.password_length_error));
            mPasswordEdit.setHintTextColor(getResources().getColor(R.color.color_12));
        } else {
            login(password);
        }
    }

    private void login(String password) {
        // The callback captures psw and stores it only on success; the request is built from the
        // password argument.
        String psw = AESUtil.encrypt(AESUtil.AESkey, password);

        Components.appComponent.zgAlarmService()
                .sendRequest(getLoginRequest(password))
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().<BaseResponse>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Saves the name, password and auto-login flag together in one apply, and
                        // only after the server accepts the login.
                        app.setUserName(phoneNo);
                        mSharedPreferences.edit().putString("userName", phoneNo)
                                .putString("userPsw", psw)
                                .putBoolean("autoLoading", true)
                                .apply();
                        // The decoded bitmap goes into a static field before MainActivity is
                        // started.
                        FinalVariableLibrary.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bb0103);
                        startActivity(new Intent(LoginInputPasswordActivity.this, MainActivity.class));
                        Util.showToastBottom(LoginInputPasswordActivity.this.getApplicationContext(), getString(R.string.loading_succeed));
                        Quit.recyclingCacheActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The general message shows for every error. Only a ResultException also
                        // maps its result code through ErrorCode into the field hint and clears
                        // the typed text.
                        showError(ThrowableTool.getDisplayMessage(e,true));
                        if (e instanceof ResultException) {
                            String errorMsg = ErrorCode.getErrorMsg(((ResultException) e).getResult(), getApplicationContext());
                            mPasswordEdit.setText("");
                            mPasswordEdit.setHint(errorMsg);
                            mPasswordEdit.setHintTextColor(getResources().getColor(R.color.color_12));
                        }
                    }
                });

    }

    /**
     * 登陆接口
     */
    private BaseRequest<RequestData> getLoginRequest(String password) {
        try {
            // Tried on every login request. Any Throwable from starting the service is caught, so
            // the request is still built.
            startService(new Intent(this, GoogleService.class));
        } catch (Throwable e) {
        }
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        // Only the country codes CN and TW select "CN"; any other, e.g. "US", sends "EN".
        String country = getResources().getConfiguration().locale.getCountry();
        if (country.equals("CN") || country.equals("TW"))
            data.language = "CN";
        else
            data.language = "EN";
        data.phoneBrands = app.getPhone_brands();
        data.phoneModel = SystemUtil.getSystemModel();
        // getMCC returns "" when it fails, so mcc is empty rather than null.
        data.mcc = getMCC();//没有Sim卡会出现异常

        // Both push tokens are sent only when "isReceiveNotify" is true, which is the default if
        // it was never set; otherwise empty strings are sent.
        data.googleToken = mSharedPreferences.getBoolean("isReceiveNotify", true) ? app.getGoogle_token() : "";
        data.huaweiToken = mSharedPreferences.getBoolean("isReceiveNotify", true) ? app.getHuawei_token() : "";

        data.name = phoneNo;
        data.password = password;
        BaseRequest<RequestData> request = new BaseRequest<>();
        list.add(data);
        request.setCmd("10002");
        request.setData(list);
        return request;
    }

    /**
     * @return 手机 imsi
     */
    public String getMCC() {
        // Returns the first three digits of the subscriber ID, the mobile country code.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            //用于获取用户SIM卡的IMSI信息
            String imsi = telephonyManager.getSubscriberId();
            System.out.println("imsi  " + imsi + "mcc " + imsi.substring(0, 3));
            // A null subscriber ID or one shorter than three characters throws here. The exception
            // is caught and "" is returned.
            return imsi.substring(0, 3);
        } catch (Exception e) {
            Log.e("LoadingInputPassword", "获取mmc出错");
        }
        return "";
    }

}
