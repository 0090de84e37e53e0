/*
 * Connects ScreenSaverActivity's five check-image fields and seven click handlers to views under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each clickable view is kept in its own field so unbind can remove its listener. The
 * listeners are ButterKnife DebouncingOnClickListeners, which drop rapid repeat clicks.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ScreenSaverActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from the constructor until unbind, which uses it as the guard against clearing
     * twice.
     */
    private ScreenSaverActivity target;

    /**
     * These seven fields hold the back, save and five option views, in the order they are bound,
     * so unbind can detach each listener.
     */
    private View view2131297159;
    private View view2131297160;
    private View view2131296879;
    private View view2131296875;
    private View view2131296861;
    private View view2131296878;
    private View view2131296869;

    @UiThread
    public ScreenSaverActivity_ViewBinding(ScreenSaverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenSaverActivity_ViewBinding(final ScreenSaverActivity target, View source) {
        // The base class binds its own views first, before the fields of this screen are set.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so a
        // layout missing one of these images fails at bind time, not on first use.
        target.mThirtySecondImg = Utils.findRequiredViewAsType(source, R.id.img_thirty_second, "field 'mThirtySecondImg'", ImageView.class);
        target.mSixtySecondImg = Utils.findRequiredViewAsType(source, R.id.img_sixty_second, "field 'mSixtySecondImg'", ImageView.class);
        target.mFiveMinuteImg = Utils.findRequiredViewAsType(source, R.id.img_five_minute, "field 'mFiveMinuteImg'", ImageView.class);
        target.mTenMinuteImg = Utils.findRequiredViewAsType(source, R.id.img_ten_minute, "field 'mTenMinuteImg'", ImageView.class);
        target.mNeverImg = Utils.findRequiredViewAsType(source, R.id.img_never, "field 'mNeverImg'", ImageView.class);
        // The local view is reused for each lookup, and each view is stored in its field before
        // its listener is set.
        view = Utils.findRequiredView(source, R.id.screensavers_back, "method 'onBackClick'");
        view2131297159 = view;
        // Each click calls the matching activity method through the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.screensavers_save, "method 'onSaveClick'");
        view2131297160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_thirty_second, "method 'onThirtySecondClick'");
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onThirtySecondClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sixty_second, "method 'onSixtySecondClick'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSixtySecondClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_five_minute, "method 'onFiveMinuteClick'");
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiveMinuteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ten_minute, "method 'onTenMinuteClick'");
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTenMinuteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_never, "method 'onNeverClick'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeverClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScreenSaverActivity target = this.target;
        // A second call throws instead of clearing the same target again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding the views after unbinding.
        target.mThirtySecondImg = null;
        target.mSixtySecondImg = null;
        target.mFiveMinuteImg = null;
        target.mTenMinuteImg = null;
        target.mNeverImg = null;

        // Each listener is removed before its field is nulled, so the views no longer call into
        // the activity.
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131297160.setOnClickListener(null);
        view2131297160 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;

        // The base class unbinds last, after this screen's own fields and listeners are cleared.
        super.unbind();
    }
}
