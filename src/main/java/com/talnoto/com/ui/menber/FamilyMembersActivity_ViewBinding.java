/*
 * Connects FamilyMembersActivity to its layout. It looks up the recycler view, wires the invite
 * view's clicks to onIviteOtherClick, and undoes both in unbind before the base class releases its
 * own bindings.
 */
package com.talnoto.com.ui.menber;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class FamilyMembersActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FamilyMembersActivity target;
    /**
     * Keeps the invite view so unbind can detach its click listener.
     */
    private View view2131296840;

    @UiThread
    public FamilyMembersActivity_ViewBinding(FamilyMembersActivity target) {
        // With no source view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyMembersActivity_ViewBinding(final FamilyMembersActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws if the id is absent or has the wrong type, naming the field in
        // the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.invite_onther_fimaly_members, "method 'onIviteOtherClick'");
        view2131296840 = view;
        // Debounced listener, so rapid repeated taps do not start the QR code screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIviteOtherClick();
            }
        });
    }

    @Override
    public void unbind() {
        FamilyMembersActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view2131296840.setOnClickListener(null);
        view2131296840 = null;

        super.unbind();
    }
}
