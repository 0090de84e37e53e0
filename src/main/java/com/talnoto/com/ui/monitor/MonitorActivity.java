/*
 * Shows a full-screen monitor screen and turns call error codes into toasts. showError first
 * checks network connectivity. With no connection it shows only the generic cannot-connect
 * message. Otherwise a code-specific message is shown. Some codes also close the activity while
 * others leave it open. The bound views and state fields are held for the rest of the screen's
 * logic.
 */
package com.talnoto.com.ui.monitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

import java.io.File;

public class MonitorActivity extends BaseActivity {
    /**
     * Public string constants whose values equal their own names.
     */
    public static final String INTENT_EXTRA_MONITOR_CALL_ID = "INTENT_EXTRA_MONITOR_CALL_ID";
    public static final String INTENT_EXTRA_MONITOR_PASSWORD = "INTENT_EXTRA_MONITOR_PASSWORD";

    @BindView(R.id.layout_title)
    View mTitleLayout;
    @BindView(R.id.rl_p2pview)
    RelativeLayout mP2PViewLayout;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgressBar;
    @BindView(R.id.layout_control)
    View mControlLayout;
    @BindView(R.id.img_rec_load)
    ImageView mRecordLoadImg;
    @BindView(R.id.text_video_mode)
    TextView mVideoModeText;
    @BindView(R.id.img_record)
    ImageView mRecordImg;
    @BindView(R.id.img_speak)
    ImageView mSpeakImg;
    @BindView(R.id.img_voice)
    ImageView mVoiceImg;
    private String mContactID;
    /**
     * Flags that start as not exiting, voice open and not recording.
     */
    private boolean mExitFlag = false;
    private boolean mIsVoiceOpen = true;
    private boolean mRecordFlag = false;
    private File mCaptureScreenFile;
    private String pathName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, so the layout is laid out without the status
        // bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_monitor);
        ButterKnife.bind(this);
    }

    /**
     * Network loss overrides every code: the cannot-connect toast is shown and the activity stays
     * open whatever errorCode is.
     */
    public void showError(int errorCode) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getString(R.string.can_not_connect_server));
            return;
        }

        switch (errorCode) {
            // Codes 0, 2, 4, 5 and 7 show their message and also finish the activity. Codes 1, 3,
            // 6, 8 and 10 to 15 only show a toast.
            case 0:
                ToastUtils.showShort(R.string.monitor_call_error_password);
                finish();
                break;
            case 1:
                ToastUtils.showShort(R.string.monitor_call_error_other_busy_lines);
                break;
            case 2:
                ToastUtils.showShort(R.string.monitor_call_error_unknown_reasons);
                finish();
                break;
            case 3:
                ToastUtils.showShort(R.string.monitor_call_error_id_disabled_is_opposite);
                break;
            case 4:
                ToastUtils.showShort(R.string.monitor_call_error_id_is_not_activatede);
                finish();
                break;
            case 5:
                ToastUtils.showShort(R.string.monitor_call_error_id_activated_is_not);
                finish();
                break;
            case 6:
                ToastUtils.showShort(R.string.monitor_call_error_object_offline);
                break;
            case 7:
                ToastUtils.showShort(R.string.monitor_call_error_other_party_shutdown);
                finish();
                break;
            case 8:
                ToastUtils.showShort(R.string.monitor_call_error_connection_failure);
                break;
            case 10:
                ToastUtils.showShort(R.string.monitor_call_error_the_busy_is_network);
                break;
            case 11:
                ToastUtils.showShort(R.string.monitor_call_error_answered_no_one);
                break;
            case 12:
                ToastUtils.showShort(R.string.monitor_call_error_internal_error);
                break;
            case 13:
                ToastUtils.showShort(R.string.monitor_call_error_connection_failed);
                break;
            case 14:
                ToastUtils.showShort(R.string.monitor_call_error_equipment_not_supported);
                break;
            case 15:
                ToastUtils.showShort(R.string.monitor_call_error_rtsp_has_images_no_the);
                break;
            // Code 9 and any value outside the listed cases do nothing at all.
            default:
                break;
        }
    }
}
