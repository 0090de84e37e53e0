/*
 * Connects the views of a StateFragment layout to that fragment's fields and routes clicks on six
 * of those views to its handler methods. The constructor finds each view by id inside source,
 * casts it to the field's declared type and assigns it on target. For each clickable view it also
 * keeps the raw View here, so that unbind can later detach the listener. The constructor and
 * unbind form a pair. unbind clears the fragment's fields, removes the six listeners and then
 * hands over to the base class, and a second call to unbind throws.
 */
package com.talnoto.com.main;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseFragment_ViewBinding;
import com.talnoto.com.util.CircleImageView;

public class StateFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields receive the views. It is null only after unbind, which makes it the
   * marker for whether the bindings are still live.
   */
  private StateFragment target;

  /**
   * Each of these six references keeps a clickable view reachable after unbind has nulled the
   * matching fragment field, so its listener can still be removed.
   */
  private View watchIconView;
  private View armView;
  private View disarmView;
  private View homeView;
  private View callView;
  private View sosView;

  @UiThread
  public StateFragment_ViewBinding(final StateFragment target, View source) {
    // The base class binds its own views first, before this class binds its views.
    super(target, source);

    this.target = target;

    // One local is reused for each clickable view across the look-up, cast, store and listener
    // steps.
    View view;
    // If the id is missing from source, this fails with an exception whose message uses the
    // description string. A missing layout view therefore fails at bind time rather than as a
    // later null access.
    view = Utils.findRequiredView(source, R.id.fragment_location_watch_icon0, "field 'watchIcon' and method 'onWatchIconClick'");
    target.watchIcon = Utils.castView(view, R.id.fragment_location_watch_icon0, "field 'watchIcon'", CircleImageView.class);
    watchIconView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onWatchIconClick once. The anonymous listener captures target, and that
    // is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchIconClick();
      }
    });
    // Views that take no click handler are found and cast in one step, and none of them is kept in
    // this object.
    target.watchName = Utils.findRequiredViewAsType(source, R.id.fragment_location_watch_name0, "field 'watchName'", TextView.class);
    target.terminalstate = Utils.findRequiredViewAsType(source, R.id.terminal_state, "field 'terminalstate'", ImageView.class);
    // The six powerDigit fields are bound one by one to six separate TextViews, numbered 1 to 6 in
    // the same order as their ids.
    target.powerDigit1 = Utils.findRequiredViewAsType(source, R.id.number_home1_text, "field 'powerDigit1'", TextView.class);
    target.powerDigit2 = Utils.findRequiredViewAsType(source, R.id.number_home2_text, "field 'powerDigit2'", TextView.class);
    target.powerDigit3 = Utils.findRequiredViewAsType(source, R.id.number_home3_text, "field 'powerDigit3'", TextView.class);
    target.powerDigit4 = Utils.findRequiredViewAsType(source, R.id.number_home4_text, "field 'powerDigit4'", TextView.class);
    target.powerDigit5 = Utils.findRequiredViewAsType(source, R.id.number_home5_text, "field 'powerDigit5'", TextView.class);
    target.powerDigit6 = Utils.findRequiredViewAsType(source, R.id.number_home6_text, "field 'powerDigit6'", TextView.class);
    target.dianliang = Utils.findRequiredViewAsType(source, R.id.dianlang, "field 'dianliang'", TextView.class);
    target.mSignalText = Utils.findRequiredViewAsType(source, R.id.wangluo, "field 'mSignalText'", TextView.class);
    target.wangluoimg = Utils.findRequiredViewAsType(source, R.id.fragment_location_image5, "field 'wangluoimg'", ImageView.class);
    target.dianliangimg = Utils.findRequiredViewAsType(source, R.id.fragment_location_image6, "field 'dianliangimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_arm, "field 'arm' and method 'onArmClick'");
    target.arm = Utils.castView(view, R.id.fragment_arm, "field 'arm'", ImageView.class);
    armView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_disarm, "field 'disarm' and method 'onDisarmClick'");
    target.disarm = Utils.castView(view, R.id.fragment_disarm, "field 'disarm'", ImageView.class);
    disarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home, "field 'home' and method 'onHomeClick'");
    target.home = Utils.castView(view, R.id.fragment_home, "field 'home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_call, "field 'call' and method 'onCallClick'");
    target.call = Utils.castView(view, R.id.fragment_call, "field 'call'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sos, "field 'sos' and method 'onSosClick'");
    target.sos = Utils.castView(view, R.id.fragment_sos, "field 'sos'", ImageView.class);
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSosClick();
      }
    });
    target.outlinear = Utils.findRequiredViewAsType(source, R.id.fragment_outlet_linear, "field 'outlinear'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.fragment_location_top_title_layout0, "field 'topView'", RelativeLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StateFragment target = this.target;
    // A second unbind, or an unbind without a bind, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call fails at the guard above
    // even if this call later throws.
    this.target = null;

    target.watchIcon = null;
    target.watchName = null;
    target.terminalstate = null;
    target.powerDigit1 = null;
    target.powerDigit2 = null;
    target.powerDigit3 = null;
    target.powerDigit4 = null;
    target.powerDigit5 = null;
    target.powerDigit6 = null;
    target.dianliang = null;
    target.mSignalText = null;
    target.wangluoimg = null;
    target.dianliangimg = null;
    target.arm = null;
    target.disarm = null;
    target.home = null;
    target.call = null;
    target.sos = null;
    target.outlinear = null;
    target.topView = null;
    target.mSwipeLayout = null;

    // Removing the listener drops the anonymous object that holds the fragment, so a view that
    // outlives the fragment no longer keeps it reachable.
    watchIconView.setOnClickListener(null);
    watchIconView = null;
    armView.setOnClickListener(null);
    armView = null;
    disarmView.setOnClickListener(null);
    disarmView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    callView.setOnClickListener(null);
    callView = null;
    sosView.setOnClickListener(null);
    sosView = null;

    // The base class is called last, after every field this class bound has been released.
    super.unbind();
  }
}
