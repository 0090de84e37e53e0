/*
 * Connects the message-warning activity's five layout views to its fields and click handlers using
 * Butter Knife, and later undoes those connections. Four views are cast to CheckBox and one to
 * TextView, each stored both on the activity and in a private field here. Every click goes through
 * a debouncing listener that calls a no-argument handler on the activity. Construction must finish
 * before unbind, and unbind may run only once.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ActivityMessageWarn_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; null here means the bindings were already cleared.
     */
    private ActivityMessageWarn target;

    /**
     * These five fields keep the clicked views so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View allowNotifyView;
    private View eMailView;
    private View alarmSoundView;
    private View floatingWindowView;
    private View alwaysRunningView;

    @UiThread
    public ActivityMessageWarn_ViewBinding(ActivityMessageWarn target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMessageWarn_ViewBinding(final ActivityMessageWarn target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted text only names the field and
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.message_warn_is_get_notify, "field 'mAllowNotifyCheckBox' and method 'onAllowNotifyClick'");
        // castView fails if the view is not a CheckBox; the same view is both the field value and
        // the click source.
        target.mAllowNotifyCheckBox = Utils.castView(view, R.id.message_warn_is_get_notify, "field 'mAllowNotifyCheckBox'", CheckBox.class);
        allowNotifyView = view;
        // The clicked view argument is ignored; the listener calls the captured final target, not
        // this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllowNotifyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.emei_warn_shake, "field 'mEMailCheckBox' and method 'onEmailClick'");
        target.mEMailCheckBox = Utils.castView(view, R.id.emei_warn_shake, "field 'mEMailCheckBox'", CheckBox.class);
        eMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.message_warn_ring, "field 'mAlarmSoundCheckBox' and method 'onAlarmSoundClick'");
        target.mAlarmSoundCheckBox = Utils.castView(view, R.id.message_warn_ring, "field 'mAlarmSoundCheckBox'", CheckBox.class);
        alarmSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlarmSoundClick();
            }
        });
        // Unlike the other four, this view is cast to TextView, so it may be any TextView subclass
        // in the layout.
        view = Utils.findRequiredView(source, R.id.view_floating_window, "field 'mFloatingWindowView' and method 'onFloatingWindowClick'");
        target.mFloatingWindowView = Utils.castView(view, R.id.view_floating_window, "field 'mFloatingWindowView'", TextView.class);
        floatingWindowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFloatingWindowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.allow_always_running, "field 'mAlwaysRunningCheckBox' and method 'onAlwaysRunClick'");
        target.mAlwaysRunningCheckBox = Utils.castView(view, R.id.allow_always_running, "field 'mAlwaysRunningCheckBox'", CheckBox.class);
        alwaysRunningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlwaysRunClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityMessageWarn target = this.target;
        // A second unbind call throws, because the target is nulled just below on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAllowNotifyCheckBox = null;
        target.mEMailCheckBox = null;
        target.mAlarmSoundCheckBox = null;
        target.mFloatingWindowView = null;
        target.mAlwaysRunningCheckBox = null;

        // Listeners are removed through the views kept here, since the activity's fields were
        // nulled above.
        allowNotifyView.setOnClickListener(null);
        allowNotifyView = null;
        eMailView.setOnClickListener(null);
        eMailView = null;
        alarmSoundView.setOnClickListener(null);
        alarmSoundView = null;
        floatingWindowView.setOnClickListener(null);
        floatingWindowView = null;
        alwaysRunningView.setOnClickListener(null);
        alwaysRunningView = null;

        // Runs last, so the base binding is cleared only after this subclass's own bindings.
        super.unbind();
    }
}
