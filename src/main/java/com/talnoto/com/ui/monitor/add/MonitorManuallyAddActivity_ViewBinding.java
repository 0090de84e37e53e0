/*
 * Binds the manual-add monitor screen's views into MonitorManuallyAddActivity fields and clears
 * them again. The activity-only constructor uses the window's decor view as the lookup root and
 * delegates to the two-argument constructor. That constructor lets BaseActivity_ViewBinding bind
 * its views first, then fills the four fields. unbind nulls the target, then each field, then
 * calls the superclass.
 */
package com.talnoto.com.ui.monitor.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorManuallyAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonitorManuallyAddActivity target;

  @UiThread
  public MonitorManuallyAddActivity_ViewBinding(MonitorManuallyAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorManuallyAddActivity_ViewBinding(MonitorManuallyAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mDeviceIdEdit = Utils.findRequiredViewAsType(source, R.id.edit_device_id, "field 'mDeviceIdEdit'", EditText.class);
    target.mDeviceNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_device_name, "field 'mDeviceNameEdit'", EditText.class);
    target.mDevicePasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_device_password, "field 'mDevicePasswordEdit'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MonitorManuallyAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceIdEdit = null;
    target.mDeviceNameEdit = null;
    target.mDevicePasswordEdit = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
