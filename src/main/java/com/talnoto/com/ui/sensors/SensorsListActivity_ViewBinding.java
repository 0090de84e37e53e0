/*
 * Connects SensorsListActivity to its layout by finding the four sensor menu rows, storing the
 * RFID and wireless siren rows in the activity's fields and giving each row a click listener that
 * calls the matching activity method. It keeps its own reference to each row so unbind can remove
 * the listeners later. The single-argument constructor binds against the window's decor view, so
 * it only finds the rows after setContentView has run. unbind works once; a second call throws.
 */
package com.talnoto.com.ui.sensors;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class SensorsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SensorsListActivity target;

  private View RFIDView;
  private View wirelessSirenView;
  private View remoteControlView;
  private View sensorsView;

  @UiThread
  public SensorsListActivity_ViewBinding(SensorsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsListActivity_ViewBinding(final SensorsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method, so the error tells which binding failed.
    view = Utils.findRequiredView(source, R.id.sensors_RFID, "field 'RFID' and method 'onRFIDClick'");
    target.RFID = Utils.castView(view, R.id.sensors_RFID, "field 'RFID'", LinearLayout.class);
    RFIDView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has just passed
    // on, which keeps a quick double tap from opening the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRFIDClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sensors_wireless_siren, "field 'wirelessSiren' and method 'onWirelessSirenClick'");
    target.wirelessSiren = Utils.castView(view, R.id.sensors_wireless_siren, "field 'wirelessSiren'", LinearLayout.class);
    wirelessSirenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWirelessSirenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sensors_remote_control, "method 'onRemoteControlClick'");
    remoteControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoteControlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sensors_sensors, "method 'onSensorsClick'");
    sensorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSensorsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SensorsListActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // fields and listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RFID = null;
    target.wirelessSiren = null;

    RFIDView.setOnClickListener(null);
    RFIDView = null;
    wirelessSirenView.setOnClickListener(null);
    wirelessSirenView = null;
    remoteControlView.setOnClickListener(null);
    remoteControlView = null;
    sensorsView.setOnClickListener(null);
    sensorsView = null;

    // The base class is released last, after this class has released its own views.
    super.unbind();
  }
}
