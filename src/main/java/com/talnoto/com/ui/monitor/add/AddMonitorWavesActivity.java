/*
 * Sends the Wi-Fi name and password from AddMonitorWifiActivity to a nearby device as a sound
 * wave, then waits for that device to report itself. onPostCreate reads both values from the
 * intent extras. A send click runs onSend, which raises isNeedSendWave and starts a 120-second
 * timer that dismisses the dialog. It then runs sendSoundWave, which restarts itself through
 * onStopSend while the flag is up, and finally showDialog. When a device answers, the flag is
 * cleared and the device id is handed to MonitorManuallyAddActivity; onDestroy also clears the
 * flag and stops the sender.
 */
package com.talnoto.com.ui.monitor.add;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jwkj.device.entity.LocalDevice;
import com.jwkj.device.soundwave.ResultCallback;
import com.jwkj.device.soundwave.SoundWaveSender;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AddMonitorWavesActivity extends BaseActivity {
    /**
     * Intent extra keys for the SSID and password; AddMonitorWifiActivity fills both before
     * starting this screen.
     */
    public static final String WIFI_SSID = "WIFI_SSID";
    public static final String WIFI_PASSWPRD = "WIFI_PASSWPRD";

    private String         wifiSSID;
    private String         mPassword;
    /**
     * Shared by onSend, the send callbacks and onDestroy: while true, every stopped send is
     * started again. It is cleared only when a device answers or the screen is destroyed.
     */
    private boolean        isNeedSendWave;
    /**
     * Created on the first showDialog and reused after that. On the first click, onSend and
     * sendSoundWave run before showDialog, so the callbacks that dismiss it check it for null
     * first.
     */
    private Dialog         dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_monitor_waves);

        ButterKnife.bind(this);

        setTitle(R.string.monitor_shoose_add_mode_intelligent_online_add);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        wifiSSID = getIntent().getStringExtra(WIFI_SSID);
        mPassword = getIntent().getStringExtra(WIFI_PASSWPRD);

        // With no SSID extra there is nothing to send, so the screen ends at once; the password is
        // not checked here and may pass on as null.
        if (wifiSSID == null) {

            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the repeating send, so no wave goes out after the screen is gone.
        isNeedSendWave = false;
        SoundWaveSender.getInstance().stopSend();
    }

    /**
     * Order matters: onSend must set the flag before sendSoundWave so that the first onStopSend
     * restarts the send. The dialog opens last, over the send that is already running.
     */
    @OnClick(R.id.btn_send)
    public void onSendClick() {
        onSend();
        sendSoundWave();
        showDialog();

    }

    /**
     * The timer is dropped on ON_DESTROY and only dismisses the dialog. It leaves isNeedSendWave
     * set, so sending goes on after the dialog closes.
     */
    public void onSend() {
        isNeedSendWave = true;

        ToastUtils.showShort("声波发送中....");

        // 120 秒后关闭对话框
        Completable.timer(120, TimeUnit.SECONDS)
                .compose(getLifecycleProvider().<Lifecycle.Event>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sends the SSID and password as a sound wave. Each time a send stops it restarts while
     * isNeedSendWave is true, so sending repeats until a device answers or the screen is destroyed.
     */
    private void sendSoundWave() {
        SoundWaveSender.getInstance()
                .with(this)
                .setWifiSet(wifiSSID, mPassword)
                .send(new ResultCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // An error shows its text and stops the sender but leaves isNeedSendWave
                        // unchanged.
                        super.onError(e);
                        ToastUtils.showShort("Throwable:" + e.toString());
                        SoundWaveSender.getInstance().stopSend();
                    }

                    @Override
                    public void onNext(LocalDevice device) {
                        // Clearing the flag before stopSend makes any later onStopSend take the
                        // no-restart branch. The device id goes to MonitorManuallyAddActivity
                        // under INTENT_EXTRA_DATA, where it prefills the id field, and this screen
                        // closes.
                        isNeedSendWave = false;
                        SoundWaveSender.getInstance().stopSend();

                        startActivity(new Intent(AddMonitorWavesActivity.this, MonitorManuallyAddActivity.class).putExtra("INTENT_EXTRA_DATA", device.getId()));
                        finish();
                    }

                    @Override
                    public void onStopSend() {
                        // 仍需发送时重新发送声波
                        if (isNeedSendWave) {
                            sendSoundWave();
                        } else {

                            // With the flag cleared, the send stays stopped and the waiting dialog
                            // closes.
                            SoundWaveSender.getInstance().stopSend();

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
    }

    // 弹出对话框
    private void showDialog() {
        // The Dialog object is kept across clicks, but each call inflates a fresh content view,
        // restarts the rotation and sets the button listener again.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
        }
        View contentView = View.inflate(this, R.layout.dialog_edit_info, null);
        // 对话框显示的内容
        TextView dialog_tv = (TextView) contentView.findViewById(R.id.wifi_dialog_textview);
        // 旋转的wifi动画效果
        ImageView wifiImg = (ImageView) contentView.findViewById(R.id.wifi_img);
        Button positiveBtn = (Button) contentView.findViewById(R.id.wifi_dialog_positive_button);

        positiveBtn.setEnabled(true);
        // 是对话框旋转
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.wifi_dialog_anim);
        wifiImg.startAnimation(anim);

        // Not cancelable: apart from this button, only the 120-second timer and onStopSend dismiss
        // it.
        dialog.setCancelable(false);
        // 给确定按钮添加点击事件
        positiveBtn.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(contentView);

        dialog.show();
    }
}
