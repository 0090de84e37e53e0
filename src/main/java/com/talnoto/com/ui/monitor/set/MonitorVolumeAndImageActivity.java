/*
 * Lets the user view and change a monitor's speaker volume and image reverse setting over the P2P
 * connection. When the activity starts it reads the monitor from the intent and asks the device
 * for its settings. Results come back as tagged events on the global bus and are handled on the
 * main thread. The activity is registered with the bus in onCreate and unregistered in onDestroy,
 * so events are handled only while it exists. A volume change hides the value and shows a spinner
 * until the device confirms it. A reverse change is sent as soon as the switch is clicked.
 */
package com.talnoto.com.ui.monitor.set;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.p2p.core.P2PHandler;
import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.inject.Components;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.InputEditorDialog;
import com.talnoto.com.ui.custom.InputLimitsEditorDialog;

public class MonitorVolumeAndImageActivity extends BaseActivity {

    @BindView(R.id.text_volume)
    TextView mVolumeText;
    @BindView(R.id.progressBar_volume)
    ContentLoadingProgressBar mVolumeLoadingView;

    @BindView(R.id.switch_reverse)
    Switch mReverseSwitch;
    @BindView(R.id.progressBar_reverse)
    ContentLoadingProgressBar mReverseLoadingView;

    private MonitorBean mMonitorBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_monitor_set_volume_and_image);
        ButterKnife.bind(this);

        setTitle(R.string.title_monitor_set_volume_and_image);

        // Registration makes the @Subscribe methods below receive device replies, and it must be
        // paired with the unregister call in onDestroy.
        Components.appComponent.globalBus().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The caller passes the monitor as a serializable extra; without one there is no call id
        // or password to talk to the device, so the screen closes.
        mMonitorBean = (MonitorBean) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        if (mMonitorBean == null) {
            finish();
            return;
        }
        // The device replies through the GET volume and GET image reverse tags handled below.
        P2PHandler.getInstance().getNpcSettings(mMonitorBean.getCallId(), mMonitorBean.getPassword());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Components.appComponent.globalBus().unregister(this);
    }

    @OnClick(R.id.layout_volume_setting)
    public void onVolumeClick() {
        // While the volume spinner is shown, a request is still pending, so clicks on the volume
        // row are ignored.
        if (!mVolumeLoadingView.isShown()) {
            showVolumeLimitsEdit();
        }
    }

    private void showVolumeLimitsEdit() {
        InputLimitsEditorDialog inputVolumeDialog = new InputLimitsEditorDialog(this);
        inputVolumeDialog.setTitle(getString(R.string.monitor_set_volume));
        // Input is limited to one character, matching the 0-9 range shown as the hint.
        inputVolumeDialog.setLengthFilter(1);
        inputVolumeDialog.setLimitsHint("0-9");
        inputVolumeDialog.setHint(mVolumeText.getText().toString());
        inputVolumeDialog.setEditListener(new InputEditorDialog.EditListener() {
            @Override
            public void onEdit(String result) {
                // Values above 9 are clamped to 9 before they are sent.
                if (Integer.parseInt(result) > 9) {
                    result = "9";
                }
                setVolume(result);
                inputVolumeDialog.dismiss();
            }
        });
        inputVolumeDialog.show();
    }

    private void setVolume(String volume) {
        mVolumeText.setText(volume);
        // The new value is written first but kept hidden until setVolumeValue makes it visible
        // again once the device confirms the change.
        mVolumeText.setVisibility(View.INVISIBLE);
        mVolumeLoadingView.show();
        P2PHandler.getInstance().setVideoVolume(mMonitorBean.getCallId(), mMonitorBean.getPassword(), Integer.parseInt(volume));
    }

    @Subscribe(
            tags = {
                    @Tag("P2P_SETTING_GET_DEVICE_VOLUME_VALUE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getVolumeValue(@NonNull Integer value) {
        // Shows the volume the device reports, for example 5 becomes "5", and stops the spinner
        // that is waiting on the first read.
        mVolumeText.setText(String.valueOf(value));
        mVolumeLoadingView.hide();
    }

    @Subscribe(
            tags = {
                    @Tag("P2P_SETTING_SET_DEVICE_VOLUME_VALUE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void setVolumeValue(@NonNull Integer value) {
        // The device has confirmed the change, so the value written in setVolume is shown again.
        mVolumeLoadingView.hide();
        mVolumeText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.switch_reverse)
    public void onReverseClick() {
        // Sends the switch state to the device as it stands after the click: 1 when checked, 0
        // when unchecked.
        P2PHandler.getInstance().setImageReverse(mMonitorBean.getCallId(), mMonitorBean.getPassword(), mReverseSwitch.isChecked() ? 1 : 0);
    }

    @Subscribe(
            tags = {
                    @Tag("P2P_SETTING_SET_DEVICE_IMAGE_REVERSE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void setReverse(@NonNull Integer value) {
    }

    @Subscribe(
            tags = {
                    @Tag("P2P_SETTING_GET_DEVICE_IMAGE_REVERSE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getReverse(@NonNull Integer value) {
        // The device reports 1 for reversed, and any other value leaves the switch unchecked.
        mReverseSwitch.setChecked(value == 1);

        mReverseLoadingView.hide();
    }
}
