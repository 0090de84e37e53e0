/*
 * Connects MainOutletTimerActivity to its layout: it looks up the eighteen slot labels and assigns
 * them to the activity's fields, then attaches click listeners to the six slot rows that call the
 * matching onTimer handlers. The lookups run in the constructor, before any handler can fire.
 * unbind reverses this by clearing the fields and listeners, then defers to the base class. unbind
 * may run only once per instance.
 */
package com.talnoto.com.ui.main_outlet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MainOutletTimerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it is nulled in unbind, and that null also marks the binding
   * as already cleared.
   */
  private MainOutletTimerActivity target;

  /**
   * The six row views are kept only so unbind can remove their listeners.
   */
  private View viewOutletTime1;

  private View viewOutletTime2;

  private View viewOutletTime3;

  private View viewOutletTime4;

  private View viewOutletTime5;

  private View viewOutletTime6;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's view tree.
   */
  @UiThread
  public MainOutletTimerActivity_ViewBinding(MainOutletTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first so the base class binds its own views before this class touches the activity.
   */
  @UiThread
  public MainOutletTimerActivity_ViewBinding(final MainOutletTimerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not a TextView; the
    // quoted text names the field in that message.
    target.shi1 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_shi_text1, "field 'shi1'", TextView.class);
    target.ri1 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_ri_text1, "field 'ri1'", TextView.class);
    target.state1 = Utils.findRequiredViewAsType(source, R.id.edit_basics_outlet_state_tv1, "field 'state1'", TextView.class);
    target.shi2 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_shi_text2, "field 'shi2'", TextView.class);
    target.ri2 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_ri_text2, "field 'ri2'", TextView.class);
    target.state2 = Utils.findRequiredViewAsType(source, R.id.edit_basics_outlet_state_tv2, "field 'state2'", TextView.class);
    target.shi3 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_shi_text3, "field 'shi3'", TextView.class);
    target.ri3 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_ri_text3, "field 'ri3'", TextView.class);
    target.state3 = Utils.findRequiredViewAsType(source, R.id.edit_basics_outlet_state_tv3, "field 'state3'", TextView.class);
    target.shi4 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_shi_text4, "field 'shi4'", TextView.class);
    target.ri4 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_ri_text4, "field 'ri4'", TextView.class);
    target.state4 = Utils.findRequiredViewAsType(source, R.id.edit_basics_outlet_state_tv4, "field 'state4'", TextView.class);
    target.shi5 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_shi_text5, "field 'shi5'", TextView.class);
    target.ri5 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_ri_text5, "field 'ri5'", TextView.class);
    target.state5 = Utils.findRequiredViewAsType(source, R.id.edit_basics_outlet_state_tv5, "field 'state5'", TextView.class);
    target.shi6 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_shi_text6, "field 'shi6'", TextView.class);
    target.ri6 = Utils.findRequiredViewAsType(source, R.id.edit_outlet_time_ri_text6, "field 'ri6'", TextView.class);
    target.state6 = Utils.findRequiredViewAsType(source, R.id.edit_basics_outlet_state_tv6, "field 'state6'", TextView.class);
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap runs onTimerOneClick, and so editor, once.
    view = Utils.findRequiredView(source, R.id.edit_basics_outlet_time1, "method 'onTimerOneClick'");
    viewOutletTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimerOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_outlet_time2, "method 'onTimerTowClick'");
    viewOutletTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimerTowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_outlet_time3, "method 'onTimerThreeClick'");
    viewOutletTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimerThreeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_outlet_time4, "method 'onTimerFourClick'");
    viewOutletTime4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimerFourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_outlet_time5, "method 'onTimerFiveClick'");
    viewOutletTime5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimerFiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_outlet_time6, "method 'onTimerSixClick'");
    viewOutletTime6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimerSixClick();
      }
    });
  }

  /**
   * Clears everything set up in the constructor, in the same order, then lets the base class clear
   * its own bindings.
   */
  @Override
  public void unbind() {
    MainOutletTimerActivity target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.shi1 = null;
    target.ri1 = null;
    target.state1 = null;
    target.shi2 = null;
    target.ri2 = null;
    target.state2 = null;
    target.shi3 = null;
    target.ri3 = null;
    target.state3 = null;
    target.shi4 = null;
    target.ri4 = null;
    target.state4 = null;
    target.shi5 = null;
    target.ri5 = null;
    target.state5 = null;
    target.shi6 = null;
    target.ri6 = null;
    target.state6 = null;

    // Removing the listeners keeps the views from holding the activity, since each anonymous
    // listener captures target.
    viewOutletTime1.setOnClickListener(null);
    viewOutletTime1 = null;
    viewOutletTime2.setOnClickListener(null);
    viewOutletTime2 = null;
    viewOutletTime3.setOnClickListener(null);
    viewOutletTime3 = null;
    viewOutletTime4.setOnClickListener(null);
    viewOutletTime4 = null;
    viewOutletTime5.setOnClickListener(null);
    viewOutletTime5 = null;
    viewOutletTime6.setOnClickListener(null);
    viewOutletTime6 = null;

    // Runs last, after this class's own references are cleared.
    super.unbind();
  }
}
