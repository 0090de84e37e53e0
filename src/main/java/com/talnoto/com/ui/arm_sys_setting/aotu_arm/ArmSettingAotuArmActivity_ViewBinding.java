/*
 * Binds ArmSettingAotuArmActivity's recycler view field and routes clicks on the delete-all button
 * to onDeleteAllClick, after the base binding has done its own part. unbind reverses both.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ArmSettingAotuArmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArmSettingAotuArmActivity target;

  private View btnDeleteAll;

  @UiThread
  public ArmSettingAotuArmActivity_ViewBinding(ArmSettingAotuArmActivity target) {
    // The one-argument form looks up views from the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmSettingAotuArmActivity_ViewBinding(final ArmSettingAotuArmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "method 'onDeleteAllClick'");
    btnDeleteAll = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens only one
    // confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArmSettingAotuArmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener is removed before the view reference is dropped, so the button no longer calls
    // back into the activity.
    btnDeleteAll.setOnClickListener(null);
    btnDeleteAll = null;

    super.unbind();
  }
}
