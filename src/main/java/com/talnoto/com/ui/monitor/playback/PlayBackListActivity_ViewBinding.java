/*
 * Connects PlayBackListActivity's list, two date labels and three click targets to the activity,
 * then undoes it. The constructor lets the base binding run first and then looks up each required
 * view. Each clickable view is kept in its own field so unbind can remove its listener. Clicks go
 * through DebouncingOnClickListener to onStartClick, onEndClick or onSearchClick.
 */
package com.talnoto.com.ui.monitor.playback;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class PlayBackListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlayBackListActivity target;

  private View view2131296877;

  private View view2131296860;

  private View view2131296525;

  @UiThread
  public PlayBackListActivity_ViewBinding(PlayBackListActivity target) {
    // Without a given root, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBackListActivity_ViewBinding(final PlayBackListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mStartText = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'mStartText'", TextView.class);
    target.mEndText = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'mEndText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start, "method 'onStartClick'");
    view2131296877 = view;
    // Wrapping in DebouncingOnClickListener debounces repeated clicks before target.onStartClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end, "method 'onEndClick'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayBackListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStartText = null;
    target.mEndText = null;

    // Removing each listener first drops the anonymous listener's reference to the activity before
    // the view field is cleared.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;

    super.unbind();
  }
}
