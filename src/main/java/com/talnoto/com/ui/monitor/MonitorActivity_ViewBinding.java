/*
 * Binds MonitorActivity's nine views from its layout on top of the base activity bindings, and
 * clears each field in unbind before releasing the base bindings. Nothing here installs listeners,
 * so unbind has no listeners to detach.
 */
package com.talnoto.com.ui.monitor;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MonitorActivity target;

    @UiThread
    public MonitorActivity_ViewBinding(MonitorActivity target) {
        // Without an explicit source, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonitorActivity_ViewBinding(MonitorActivity target, View source) {
        super(target, source);

        this.target = target;

        // The title and control layouts are plain View lookups with no type check. The other
        // fields are checked against their declared widget types, and any missing id throws.
        target.mTitleLayout = Utils.findRequiredView(source, R.id.layout_title, "field 'mTitleLayout'");
        target.mP2PViewLayout = Utils.findRequiredViewAsType(source, R.id.rl_p2pview, "field 'mP2PViewLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
        target.mControlLayout = Utils.findRequiredView(source, R.id.layout_control, "field 'mControlLayout'");
        target.mRecordLoadImg = Utils.findRequiredViewAsType(source, R.id.img_rec_load, "field 'mRecordLoadImg'", ImageView.class);
        target.mVideoModeText = Utils.findRequiredViewAsType(source, R.id.text_video_mode, "field 'mVideoModeText'", TextView.class);
        target.mRecordImg = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'mRecordImg'", ImageView.class);
        target.mSpeakImg = Utils.findRequiredViewAsType(source, R.id.img_speak, "field 'mSpeakImg'", ImageView.class);
        target.mVoiceImg = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'mVoiceImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        MonitorActivity target = this.target;
        // Rejects a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLayout = null;
        target.mP2PViewLayout = null;
        target.mProgressBar = null;
        target.mControlLayout = null;
        target.mRecordLoadImg = null;
        target.mVideoModeText = null;
        target.mRecordImg = null;
        target.mSpeakImg = null;
        target.mVoiceImg = null;

        // The base class is released last, after this class's fields are cleared.
        super.unbind();
    }
}
