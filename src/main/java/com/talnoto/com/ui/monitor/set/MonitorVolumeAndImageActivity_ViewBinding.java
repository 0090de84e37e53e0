/*
 * Binds the volume label, the switch, and the two spinners of MonitorVolumeAndImageActivity, and
 * routes clicks on the volume row and the switch to its handlers. The two clickable views are kept
 * in fields so that unbind can remove their listeners before releasing everything else. unbind
 * throws if it is called a second time.
 */
package com.talnoto.com.ui.monitor.set;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorVolumeAndImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MonitorVolumeAndImageActivity target;

    @UiThread
    public MonitorVolumeAndImageActivity_ViewBinding(
            MonitorVolumeAndImageActivity target) {
        // Views are looked up in the window's decor view when no source is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonitorVolumeAndImageActivity_ViewBinding(MonitorVolumeAndImageActivity target,
                                                     View source) {
        super(target, source);

        this.target = target;

        target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.text_volume, "field 'mVolumeText'", TextView.class);
        target.mVolumeLoadingView = Utils.findRequiredViewAsType(source, R.id.progressBar_volume, "field 'mVolumeLoadingView'", ContentLoadingProgressBar.class);
        // The switch serves as both a bound field and a click source, so it is looked up once and
        // then cast to Switch.
        View view = Utils.findRequiredView(source, R.id.switch_reverse, "field 'mReverseSwitch' and method 'onReverseClick'");
        this.reverseSwitchView = view;
        // The cast throws if the view with this id is not a Switch.
        target.mReverseSwitch = Utils.castView(view, R.id.switch_reverse, "field 'mReverseSwitch'", Switch.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReverseClick();
            }
        });
        target.mReverseLoadingView = Utils.findRequiredViewAsType(source, R.id.progressBar_reverse, "field 'mReverseLoadingView'", ContentLoadingProgressBar.class);

        // The local view variable is reused for the volume row; the switch is already kept in
        // reverseSwitchView.
        view = Utils.findRequiredView(source, R.id.layout_volume_setting, "method 'onVolumeClick'");
        this.volumeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVolumeClick();
            }
        });
    }

    private View reverseSwitchView;
    private View volumeLayoutView;

    @Override
    public void unbind() {
        MonitorVolumeAndImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVolumeText = null;
        target.mVolumeLoadingView = null;
        target.mReverseSwitch = null;
        target.mReverseLoadingView = null;

        // Listeners are cleared before the references are dropped so that neither view keeps
        // calling into the activity after unbinding.
        reverseSwitchView.setOnClickListener(null);
        reverseSwitchView = null;

        volumeLayoutView.setOnClickListener(null);
        volumeLayoutView = null;

        super.unbind();
    }
}
