/*
 * Binds MonitorSetActivity's views. The constructor finds the id text view and the four menu rows
 * in the source view, assigns the text view to the activity, and hooks each row to its click
 * method through a DebouncingOnClickListener. unbind undoes this by clearing the activity field
 * and each row's listener. unbind can run once; a second call throws.
 */
package com.talnoto.com.ui.monitor.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonitorSetActivity target;

  private View view2131296880;

  private View view2131296873;

  private View view2131296883;

  private View view2131296870;

  @UiThread
  public MonitorSetActivity_ViewBinding(MonitorSetActivity target) {
    // The one-argument form binds against the window's decor view, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorSetActivity_ViewBinding(final MonitorSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // description appears in that error.
    target.mIDText = Utils.findRequiredViewAsType(source, R.id.text_monitor_id, "field 'mIDText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onTimeClick'");
    // The row is kept only so unbind can later remove its listener.
    view2131296880 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the
    // sub-screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_security, "method 'onSecurityClick'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_volume, "method 'onVolumeClick'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'onRecordClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick();
      }
    });
  }

  @Override
  public void unbind() {
    MonitorSetActivity target = this.target;
    // target serves as the bound flag and is cleared just below, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIDText = null;

    // Removing each listener stops the rows from calling back into the activity after unbinding.
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;

    // The base binding is released last, after this class has dropped its own views.
    super.unbind();
  }
}
