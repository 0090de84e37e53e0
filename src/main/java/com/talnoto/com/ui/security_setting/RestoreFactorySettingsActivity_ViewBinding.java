/*
 * Binds RestoreFactorySettingsActivity's views. The RFID row becomes both the deleteRFID field and
 * a click target, and the four check images fill img1 to img4. The remote, sensors, full-reset and
 * restore rows get debouncing click listeners that call the matching handlers. Each clickable view
 * is kept in a field so that unbind can remove its listener. Binding fails with the quoted
 * description if a required id is missing from the layout.
 */
package com.talnoto.com.ui.security_setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class RestoreFactorySettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RestoreFactorySettingsActivity target;

  private View deleteRfidView;
  private View deleteRemoteView;
  private View deleteSensorsView;
  private View factoryResetView;
  private View restoreView;

  @UiThread
  public RestoreFactorySettingsActivity_ViewBinding(RestoreFactorySettingsActivity target) {
    // The one-argument form searches the ids in the window's decor view, which holds the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestoreFactorySettingsActivity_ViewBinding(final RestoreFactorySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The RFID row is looked up once and used twice: castView checks that it is a LinearLayout for
    // the field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.restore_delete_RFID, "field 'deleteRFID' and method 'onDeleteRFIDClick'");
    target.deleteRFID = Utils.castView(view, R.id.restore_delete_RFID, "field 'deleteRFID'", LinearLayout.class);
    deleteRfidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteRFIDClick();
      }
    });
    // The images are bound only as fields; clicks reach the handlers through the row views bound
    // below.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.restore_img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.restore_img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.restore_img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.restore_img4, "field 'img4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.restore_delete_remote, "method 'onDeleteRemoteClick'");
    deleteRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteRemoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_delete_sensors, "method 'onDeleteSensorsClick'");
    deleteSensorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSensorsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_factory_linearlayout, "method 'onFactoryResetClick'");
    factoryResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFactoryResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_delete_all, "method 'onRestoreClick'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    RestoreFactorySettingsActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbinding.
    target.deleteRFID = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;

    // Listeners are removed so that the detached views no longer call into the activity.
    deleteRfidView.setOnClickListener(null);
    deleteRfidView = null;
    deleteRemoteView.setOnClickListener(null);
    deleteRemoteView = null;
    deleteSensorsView.setOnClickListener(null);
    deleteSensorsView = null;
    factoryResetView.setOnClickListener(null);
    factoryResetView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;

    // The base class's bindings are released last, after this class's own views.
    super.unbind();
  }
}
