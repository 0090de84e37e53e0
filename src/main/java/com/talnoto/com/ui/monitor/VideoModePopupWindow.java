/*
 * Popup that offers three video modes and reports the picked one to a listener. The constructor
 * sizes the popup to its content, makes it focusable and dismissible by an outside touch, and
 * binds the three option views. Each option click passes its constant to setVideoMode and
 * dismisses the popup. This happens only once setOnClickListener has supplied a listener.
 */
package com.talnoto.com.ui.monitor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;

public class VideoModePopupWindow extends PopupWindow {

    /**
     * Values passed to OnClickListener.setVideoMode: 0x05 for SD, 0x06 for LD, 0x07 for HD.
     */
    public static final int VIDEO_MODE_SD = 0x05;
    public static final int VIDEO_MODE_LD = 0x06;
    public static final int VIDEO_MODE_HD = 0x07;


    @BindView(R.id.text_hd)
    TextView mHDText;
    @BindView(R.id.text_ld)
    TextView mLDText;
    @BindView(R.id.text_sd)
    TextView mSDText;

    /**
     * Null until setOnClickListener is called; option clicks are ignored until then.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void setVideoMode(int mode);
    }

    public VideoModePopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background drawable is needed for outside touches to dismiss a PopupWindow on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        View view = LayoutInflater.from(context).inflate(R.layout.popup_video_mode, null);
        // Measuring with unspecified specs gives the content a measured size before the popup is
        // shown, for callers that need it to position the window.
        view.measure(0, 0);
        setContentView(view);

        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.text_hd)
    public void onHDModeClick() {
        // If no listener is set, the popup stays open and the click has no effect; the other two
        // handlers behave the same way.
        if (listener != null) {
            listener.setVideoMode(VIDEO_MODE_HD);
            dismiss();
        }
    }

    @OnClick(R.id.text_sd)
    public void onSDModeClick() {
        if (listener != null) {
            listener.setVideoMode(VIDEO_MODE_SD);
            dismiss();
        }
    }

    @OnClick(R.id.text_ld)
    public void onLDModeClick() {
        if (listener != null) {
            listener.setVideoMode(VIDEO_MODE_LD);
            dismiss();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
