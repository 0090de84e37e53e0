/*
 * Shows the settings screen, whose items open the message-reminder, change-password, feedback and
 * about screens, and signs the user out. Sign-out runs in order: a confirm dialog, then a logout
 * request built from the saved name and password and sent on an IO thread. Local cleanup in quit()
 * follows on the main thread whether the request succeeds or fails. The app field, set in
 * onCreate, is shared by the feedback check, the request and the cleanup.
 */
package com.talnoto.com.ui.system_set;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.talnoto.com.R;
import com.talnoto.com.account.ActivityFeedBack;
import com.talnoto.com.account.ActivityMessageWarn;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;
import com.talnoto.com.util.AESUtil;
import com.talnoto.com.util.Quit;
import com.talnoto.com.util.SystemUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemSetActivity extends BaseActivity {
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        ButterKnife.bind(this);
        setTitle(R.string.set_system);
        app = (MyApplication) getApplication();
    }

    @OnClick(R.id.system_set_message_remind)
    public void onMessageRemindClick() {
        startActivity(new Intent(this, ActivityMessageWarn.class));
    }

    @OnClick(R.id.system_set_change_psw)
    public void onChangePasswordClick() {
        startActivity(new Intent(this, ChangeProfilePasswordActivity.class));
    }

    @OnClick(R.id.system_set_suggest)
    public void onSuggestClick() {
        // Feedback opens only when imeiIsEmpty returns false; otherwise nothing is started here.
        if (!app.imeiIsEmpty(this, true)) {
            Intent intent = new Intent(this, ActivityFeedBack.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.system_set_about)
    public void onAboutClick() {
        startActivity(new Intent(this, AboutAppActivity.class));
    }

    @OnClick(R.id.system_set_sign_out)
    public void onSignUpClick() {
        // exit is passed as the dialog's callback, so the click itself sends nothing; the request
        // is sent only from that callback.
        showConfirmDialog(getString(R.string.quit_and_reloading), () -> {
            exit();
        });
    }

    private void exit() {
        // getRequest runs here, while the chain is built, so it reads userPsw before quit() blanks
        // it. The chain is bound to the activity until ON_DESTROY, and doFinally hides the
        // progress dialog after success, error or disposal.
        Components.appComponent.zgAlarmService()
                .sendRequest(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(this.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        quit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still signs the user out locally; the message is shown only
                        // after quit() has run.
                        quit();
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void quit() {
        //关闭极光服务
        JPushInterface.setAlias(this, "", null);
        //关闭小米服务
        if (app.getPhone_brands().equals("XIAOMI") || app.getManufacturer().equals("XIAOMI")) {
            MiPushClient.unregisterPush(getApplicationContext());
        }
        //保存state
        SharedPreferences sp = getSharedPreferences("fortress", MODE_PRIVATE);
        // autoLoading is set to false and the stored password is blanked; apply writes the change
        // asynchronously.
        sp.edit().putBoolean("autoLoading", false).putString("userPsw", "").apply();
        app.setUserName(null);
        // The login screen is started before the Quit calls run.
        startActivity(new Intent(this, LoginInputPhoneNoActivity.class));
        Quit.recycling(0);
        Quit.quit();
    }
    /*
     获取退出平台所需要的request
    * */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        String country = getResources().getConfiguration().locale.getCountry();
        // Only the countries CN and TW map to language CN. For example, locale zh_TW gives country
        // TW and language CN, while en_US gives EN.
        boolean isCh = country.equals("CN") || country.equals("TW");
        data.language = isCh ? "CN" : "EN";
        data.phoneBrands = "";
        data.phoneModel = SystemUtil.getSystemModel();
        data.mcc = "";
        data.googleToken = "";
        data.huaweiToken = "";
        data.name = app.getUserName();
        SharedPreferences sharedPreferences = getSharedPreferences("fortress", MODE_PRIVATE);
        // The password comes from the same fortress preferences that quit() clears and is
        // decrypted with AESUtil before it is sent.
        data.password = AESUtil.decrypt(AESUtil.AESkey, sharedPreferences.getString("userPsw", ""));
        list.add(data);
        request.setData(list);
        request.setCmd("10002");
        return request;
    }
}
