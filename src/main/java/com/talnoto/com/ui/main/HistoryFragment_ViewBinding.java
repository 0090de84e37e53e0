/*
 * Wires HistoryFragment to its inflated layout by finding four required rows by id. It stores the
 * control and electricity rows in the fragment's fields and attaches click listeners that forward
 * to the fragment's four click methods. The row views are also kept here so that unbind can detach
 * their listeners. The base class is bound first, and unbind reverses the work in the opposite
 * direction before calling the base unbind.
 */
package com.talnoto.com.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseFragment_ViewBinding;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View controlLogView;

  private View electLogView;

  private View alarmLogView;

  private View armLogView;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the quoted text in the
    // message. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_control_log, "field 'mControllogLayout' and method 'onControlLogClick'");
    target.mControllogLayout = Utils.castView(view, R.id.layout_control_log, "field 'mControllogLayout'", LinearLayout.class);
    controlLogView = view;
    // DebouncingOnClickListener drops taps that follow another debounced tap in quick succession,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControlLogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_elect_log, "field 'mElectlogLayout' and method 'onElectLogClick'");
    target.mElectlogLayout = Utils.castView(view, R.id.layout_elect_log, "field 'mElectlogLayout'", LinearLayout.class);
    electLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElectLogClick();
      }
    });
    // The alarm and arm rows have a click method but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.layout_alarm_log, "method 'onAlrarmLogClick'");
    alarmLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlrarmLogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_arm_log, "method 'onArmLogClick'");
    armLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmLogClick();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets later code see that the fragment's views are no longer bound.
    target.mControllogLayout = null;
    target.mElectlogLayout = null;

    // Each listener holds the fragment through target, so it is removed before the view reference
    // is dropped.
    controlLogView.setOnClickListener(null);
    controlLogView = null;
    electLogView.setOnClickListener(null);
    electLogView = null;
    alarmLogView.setOnClickListener(null);
    alarmLogView = null;
    armLogView.setOnClickListener(null);
    armLogView = null;

    super.unbind();
  }
}
