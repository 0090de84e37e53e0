/*
 * Connects the sensor-editing screen's layout to an AddSensorsControl activity using ButterKnife
 * helpers. The constructor looks up each required view under a root view. It stores some of them
 * in the activity's fields and attaches click or text listeners that call the activity's handler
 * methods. Every view that gets a listener is also kept in a private field so that unbind can
 * detach that listener and clear it. The constructor must run before the handlers can fire, and
 * unbind may run only once; the base class binding is set up first and torn down last.
 */
package com.talnoto.com.account;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class AddSensorsControl_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value marks the bindings
   * as already cleared.
   */
  private AddSensorsControl target;

  /**
   * Each of these View fields holds a view with a listener attached, so unbind can reach it again
   * to remove that listener.
   */
  private View view7f0901a5;

  private View view7f0903b9;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher view7f0903b9TextWatcher;

  private View view7f0903b2;

  private View view7f0903e2;

  private View view7f0902f0;

  private View view7f0902f7;

  private View view7f0902f4;

  private View view7f0902e7;

  private View view7f0902ed;

  private View view7f0902e8;

  private View view7f0902ea;

  private View view7f0902e9;

  private View view7f0902b3;

  @UiThread
  public AddSensorsControl_ViewBinding(AddSensorsControl target) {
    // Uses the window's decor view as the root, so lookups search the whole window. The content
    // view must already be set, or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSensorsControl_ViewBinding(final AddSensorsControl target, View source) {
    // The base binding runs before any of this screen's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException if the id is missing under
    // source or the view has the wrong type. The quoted text names the field in that error
    // message.
    target.text = Utils.findRequiredViewAsType(source, R.id.sensors_text, "field 'text'", TextView.class);
    target.zone = Utils.findRequiredViewAsType(source, R.id.edit_basics_sensors_zone_tv, "field 'zone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_basics_sensors_name_tv, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.edit_basics_sensors_type_tv, "field 'type'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.edit_basics_sensors_mode_tv, "field 'mode'", TextView.class);
    target.delay = Utils.findRequiredViewAsType(source, R.id.edit_basics_sensors_delay_tv, "field 'delay'", TextView.class);
    target.siren = Utils.findRequiredViewAsType(source, R.id.checkbox_siren0, "field 'siren'", CheckBox.class);
    target.chimetext = Utils.findRequiredViewAsType(source, R.id.edit_basics_sensors_chime_text, "field 'chimetext'", TextView.class);
    target.chime = Utils.findRequiredViewAsType(source, R.id.checkbox_chime0, "field 'chime'", CheckBox.class);
    // This view serves as both a field and a click target, so it is found once as a plain View and
    // then cast for the field. The uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_ready, "field 'setready' and method 'onReadyClick'");
    target.setready = Utils.castView(view, R.id.edit_basics_sensors_ready, "field 'setready'", LinearLayout.class);
    view7f0901a5 = view;
    // DebouncingOnClickListener drops a second click that arrives before the previous one has been
    // re-enabled, so a fast double tap runs onReadyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadyClick();
      }
    });
    target.ready = Utils.findRequiredViewAsType(source, R.id.checkbox_ready0, "field 'ready'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sensors_code_editteext, "field 'code' and method 'onCodeTextChanged'");
    target.code = Utils.castView(view, R.id.sensors_code_editteext, "field 'code'", EditText.class);
    view7f0903b9 = view;
    // Only onTextChanged forwards to the activity, and it calls the handler without passing the
    // text. It fires on every edit, including text set from code.
    view7f0903b9TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903b9TextWatcher);
    view = Utils.findRequiredView(source, R.id.sensors_delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = Utils.castView(view, R.id.sensors_delete, "field 'delete'", Button.class);
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    // From here on, each view is bound only for its click handler and assigns no field on the
    // activity. Only the private reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.edit_sensors_back, "method 'onBackClick'");
    view7f0903e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_sensors_save, "method 'onSaveClick'");
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_zone, "method 'onZoneClick'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_name, "method 'onNameClick'");
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_delay, "method 'onDelayClick'");
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_type, "method 'onTypeClick'");
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_mode, "method 'onModeClick'");
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_siren, "method 'onSirenClick'");
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSirenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_sensors_chime, "method 'onChimeClick'");
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChimeClick();
      }
    });
    // Last binding; its handler is onRQCodeScanClick, spelled as the activity declares it.
    view = Utils.findRequiredView(source, R.id.sensors_code_imei_scanning, "method 'onRQCodeScanClick'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRQCodeScanClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    AddSensorsControl target = this.target;
    // A second call to unbind throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout's views.
    target.text = null;
    target.zone = null;
    target.name = null;
    target.type = null;
    target.mode = null;
    target.delay = null;
    target.siren = null;
    target.chimetext = null;
    target.chime = null;
    target.setready = null;
    target.ready = null;
    target.code = null;
    target.delete = null;

    // Removing each listener cuts the link from the view back to the anonymous listener, which
    // holds the final target.
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    ((TextView) view7f0903b9).removeTextChangedListener(view7f0903b9TextWatcher);
    view7f0903b9TextWatcher = null;
    view7f0903b9 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;

    // The base class unbinds last, reversing the order used in the constructor.
    super.unbind();
  }
}
