/*
 * Lets the user pick one of five screen-saver time codes and sends the choice to the server. On
 * create, getOutLetState requests the current code with cmd "00077", stores it in
 * mScareenSavertime and shows the matching check image. Each option tap runs imgchangged, which
 * leaves only the tapped image visible and sets clickflag, and then stores the new code. Save, or
 * Save in the dialog that back opens after a tap, sends the code with cmd "80077". Back with no
 * tap closes without a request.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @describe 屏幕保护时间
 */

public class ScreenSaverActivity extends BaseActivity {


    /**
     * The five check images act as one single-choice marker: imgchangged hides all of them and
     * shows one, and the load response shows the stored one.
     */
    @BindView(R.id.img_thirty_second)
    ImageView mThirtySecondImg;
    @BindView(R.id.img_sixty_second)
    ImageView mSixtySecondImg;
    @BindView(R.id.img_five_minute)
    ImageView mFiveMinuteImg;
    @BindView(R.id.img_ten_minute)
    ImageView mTenMinuteImg;
    @BindView(R.id.img_never)
    ImageView mNeverImg;

    /**
     * Supplies the IMEI and user name that getRequest puts into every request.
     */
    private MyApplication app;

    //保存时选中的屏保时间
    private String mScareenSavertime;

    //该屏保时间代号的宏定义
    private final static String SCREEN_SAVER_TIME_THIRTY_SECOND = "1";
    /**
     * These codes are strings because they are compared with the server's time field in the load
     * switch and written back into it on save, so changing a value changes both what is shown and
     * what is saved.
     */
    private final static String SCREEN_SAVER_TIME_SIXTY_SECOND = "2";
    private final static String SCREEN_SAVER_TIME_FIVE_MINUTE = "3";
    private final static String SCREEN_SAVER_TIME_TEN_MINUTE = "4";
    private final static String SCREEN_SAVER_TIME_NEVER = "0";
    //判断是否有选中图片，如果进行了选中操作则clickflag为true，退出是保存该配置，否则直接退出
    private Boolean clickflag = false;
    //选中的屏保时间的代号
    private int selectedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView because it looks up views in that
        // layout, and getOutLetState comes after binding because its success handler sets image
        // visibility.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        getOutLetState();
    }

    /**
     * With no tap, this closes without a request. After any tap, even on the option already shown,
     * it asks whether to save or discard.
     */
    @OnClick(R.id.screensavers_back)
    public void onBackClick() {
        if (clickflag == true) {
            getBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.screensavers_save)
    public void onSaveClick() {
        // Sends the code from the last tap, or the loaded one. The screen closes only when the
        // request succeeds.
        setOutLetState();
    }

    @OnClick(R.id.layout_thirty_second)
    public void onThirtySecondClick() {
        // setOutLetState sends mScareenSavertime, so a handler that only called imgchangged would
        // move the marker without changing what is saved.
        imgchangged(mThirtySecondImg, 1);
        //选中30秒，对应代号为1
        mScareenSavertime = SCREEN_SAVER_TIME_THIRTY_SECOND;
    }

    @OnClick(R.id.layout_sixty_second)
    public void onSixtySecondClick() {
        imgchangged(mSixtySecondImg, 2);
        //选中60秒，对应代号为2
        mScareenSavertime = SCREEN_SAVER_TIME_SIXTY_SECOND;
    }

    @OnClick(R.id.layout_five_minute)
    public void onFiveMinuteClick() {
        imgchangged(mFiveMinuteImg, 3);
        //选中5分钟，对应代号为3
        mScareenSavertime = SCREEN_SAVER_TIME_FIVE_MINUTE;
    }

    @OnClick(R.id.layout_ten_minute)
    public void onTenMinuteClick() {
        imgchangged(mTenMinuteImg, 4);
        //选中10分钟，对应代号为4
        mScareenSavertime = SCREEN_SAVER_TIME_TEN_MINUTE;
    }

    @OnClick(R.id.layout_never)
    public void onNeverClick() {
        // Never uses code 0, so the int passed to imgchangged matches the string code for every
        // option.
        imgchangged(mNeverImg, 0);
        //选中从不，对应代号为0
        mScareenSavertime = SCREEN_SAVER_TIME_NEVER;
    }

    /**
     * The hardware back key follows the same rule as the on-screen back button, and
     * super.onKeyDown is not called for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 复写返回键方法
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clickflag == true) {
                getBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //选择是否保存屏保时间的修改点击事件
    private void getBack() {
        // Save runs setOutLetState, which closes the screen only on flag 1. Discard finishes
        // without sending anything.
        showConfirmDialog(getString(R.string.quit_dialog_save_or_not),
                getString(R.string.save), getString(R.string.discard),
                () -> setOutLetState(),
                () -> finish());
    }

    /**
     * Hiding all five images before showing the given one leaves exactly one visible, whatever the
     * load response showed. The code is 0 to 4, matching the option's string constant.
     */
    public void imgchangged(ImageView img, int code) {
        clickflag = true;
        mThirtySecondImg.setVisibility(View.GONE);
        mSixtySecondImg.setVisibility(View.GONE);
        mFiveMinuteImg.setVisibility(View.GONE);
        mTenMinuteImg.setVisibility(View.GONE);
        mNeverImg.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        //获取选中的屏保时间的代号
        selectedCode = code;
    }

    //创建获取屏保配置的网络请求
    public void getOutLetState() {
        // The request runs on the io scheduler and the result arrives on the main thread because
        // it touches views. The binding to ON_DESTROY drops the result if the screen goes first,
        // and doFinally dismisses the progress dialog after success, error or disposal.
        Components.appComponent.zgAlarmService()
                .sendRequestForResponseData(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        // Any flag other than 1 leaves the markers as laid out and
                        // mScareenSavertime as it was.
                        if (response.getFlag() == 1) {
                            // Saving without a tap sends the stored code back unchanged.
                            mScareenSavertime = response.getData().get(0).time;
                            //根据接收到的服务端返回结果来显示用户之前选中的屏保时间
                            switch (response.getData().get(0).time) {
                                case SCREEN_SAVER_TIME_THIRTY_SECOND:
                                    mThirtySecondImg.setVisibility(View.VISIBLE);//30秒屏保
                                    break;
                                case SCREEN_SAVER_TIME_SIXTY_SECOND:
                                    mSixtySecondImg.setVisibility(View.VISIBLE);//60秒屏保
                                    break;
                                case SCREEN_SAVER_TIME_FIVE_MINUTE:
                                    mFiveMinuteImg.setVisibility(View.VISIBLE);//5分钟屏保
                                    break;
                                case SCREEN_SAVER_TIME_TEN_MINUTE:
                                    mTenMinuteImg.setVisibility(View.VISIBLE);//10分钟屏保
                                    break;
                                case SCREEN_SAVER_TIME_NEVER:
                                    mNeverImg.setVisibility(View.VISIBLE);//从不屏保
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The screen stays open with no marker chosen, so the user can still pick
                        // an option and save.
                        showError(ThrowableTool.getDisplayMessage(throwable, true));
                    }
                });
    }

    //创建保存屏保时间的网络请求
    public void setOutLetState() {
        // Reuses getRequest for the IMEI and user name, then replaces cmd "00077" with "80077" to
        // turn the query into a save.
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("80077");
        //将request中的time字段设置为即将保存的屏保时间的代号
        request.getData().get(0).time = mScareenSavertime;
        Components.appComponent.zgAlarmService()
                .sendRequestForResponseData(request)
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        // Only flag 1 closes the screen, so the save-or-discard dialog cannot come
                        // up again for this change. Any other flag shows an error and stays.
                        if (response.getFlag() == 1) {
                            Util.showToastBottom(getApplicationContext(), getString(R.string.operate_succeed));
                            finish();
                        } else {
                            showError(getString(R.string.error_code_default));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a network or parse error the screen stays open, so Save can be
                        // pressed again.
                        showError(ThrowableTool.getDisplayMessage(throwable, true));
                    }
                });
    }

    /**
     * Builds a fresh request on each call with a single RequestData entry and cmd "00077". Both
     * callers index get(0) and rely on that one entry.
     */
    public BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        list.add(requestData);
        request.setData(list);
        request.setCmd("00077");
        return request;
    }
}
