/*
 * Fills the three view fields of AddMonitorWifiActivity from the layout, and routes the eye icon
 * to onShowPasswordClick and the send button to onSendClick. The eye icon is found once and then
 * cast, because that one view is both a field and a click source. unbind sets those fields to null
 * and detaches both listeners, so the activity must not touch its views afterwards. A second
 * unbind throws IllegalStateException.
 */
package com.talnoto.com.ui.monitor.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class AddMonitorWifiActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddMonitorWifiActivity target;

    /**
     * These two views are held only so unbind can remove their listeners.
     */
    private View view2131296820;
    private View view2131296527;

    @UiThread
    public AddMonitorWifiActivity_ViewBinding(AddMonitorWifiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMonitorWifiActivity_ViewBinding(final AddMonitorWifiActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in the error.
        target.mWifiNameText = Utils.findRequiredViewAsType(source, R.id.text_wifi_name, "field 'mWifiNameText'", TextView.class);
        target.mWifiPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_wifi_password, "field 'mWifiPasswordEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_show_password, "field 'mPasswordShowImg' and method 'onShowPasswordClick'");
        target.mPasswordShowImg = Utils.castView(view, R.id.img_show_password, "field 'mPasswordShowImg'", ImageView.class);
        view2131296820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPasswordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's fields be cleared after this.target is already null.
        AddMonitorWifiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mWifiNameText = null;
        target.mWifiPasswordEdit = null;
        target.mPasswordShowImg = null;

        view2131296820.setOnClickListener(null);
        view2131296820 = null;
        view2131296527.setOnClickListener(null);
        view2131296527 = null;

        super.unbind();
    }
}
