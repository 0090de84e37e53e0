/*
 * Binds MonitorSetRecordActivity's views. Ten activity fields are assigned from the source view.
 * Four of those views, the format row, mode text, manual switch and schedule row, also get
 * debounced listeners that call the matching activity methods. A view that is both a field and a
 * click target is looked up once, and cast with Utils.castView where the field needs a specific
 * type. unbind clears every field, removes the four listeners, then unbinds the base class; a
 * second call throws.
 */
package com.talnoto.com.ui.monitor.set;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class MonitorSetRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonitorSetRecordActivity target;

  private View view2131296862;

  private View view2131297309;

  private View view2131297276;

  private View view2131296871;

  @UiThread
  public MonitorSetRecordActivity_ViewBinding(MonitorSetRecordActivity target) {
    // Binds against the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorSetRecordActivity_ViewBinding(final MonitorSetRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view has
    // the wrong type.
    target.mSdProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_sd_card, "field 'mSdProgressBar'", ContentLoadingProgressBar.class);
    target.mTotleText = Utils.findRequiredViewAsType(source, R.id.text_totle, "field 'mTotleText'", TextView.class);
    // The format row serves as both the mFormatLayout field and the onFormatSdClick target, so one
    // lookup covers both.
    view = Utils.findRequiredView(source, R.id.layout_format_sd, "field 'mFormatLayout' and method 'onFormatSdClick'");
    // mFormatLayout is declared as a plain View, so no cast is needed, unlike mModeText below.
    target.mFormatLayout = view;
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormatSdClick();
      }
    });
    target.mRemainingText = Utils.findRequiredViewAsType(source, R.id.text_remaining, "field 'mRemainingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_record_mode, "field 'mModeText' and method 'onModeClick'");
    // castView checks the already-found view against TextView, so a layout change to another type
    // fails at bind time instead of at first use.
    target.mModeText = Utils.castView(view, R.id.text_record_mode, "field 'mModeText'", TextView.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_manual, "field 'mManualSwitch' and method 'onManualClick'");
    // The Switch gets a click listener rather than a checked-change listener, so onManualClick
    // runs only on user taps and not when getRecord calls setChecked.
    target.mManualSwitch = Utils.castView(view, R.id.switch_manual, "field 'mManualSwitch'", Switch.class);
    view2131297276 = view;
    // Debouncing drops quick repeat taps, so one tap sends a single setRemoteRecord request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualClick();
      }
    });
    // mManualLayout has no click handler, so it is neither kept nor detached in unbind.
    target.mManualLayout = Utils.findRequiredView(source, R.id.layout_manual, "field 'mManualLayout'");
    view = Utils.findRequiredView(source, R.id.layout_schedule, "field 'mScheduleLayout' and method 'onScheduleClick'");
    target.mScheduleLayout = view;
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleClick();
      }
    });
    target.mScheduleText = Utils.findRequiredViewAsType(source, R.id.text_schedule, "field 'mScheduleText'", TextView.class);
    // Both schedule views are plain fields; onScheduleClick reads them to seed the picker and to
    // skip clicks while a request is pending.
    target.mScheduleProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_schedule, "field 'mScheduleProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    MonitorSetRecordActivity target = this.target;
    // target is non-null only until the first unbind, which is what this check relies on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the layout.
    target.mSdProgressBar = null;
    target.mTotleText = null;
    target.mFormatLayout = null;
    target.mRemainingText = null;
    target.mModeText = null;
    target.mManualSwitch = null;
    target.mManualLayout = null;
    target.mScheduleLayout = null;
    target.mScheduleText = null;
    target.mScheduleProgressBar = null;

    // Listeners are removed before the cached views are dropped, so the rows no longer call into
    // the activity.
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;

    super.unbind();
  }
}
