/*
 * Connects the password fields, two text views and the finish button of ActivityNewPassword1 to
 * views in the given root, and routes clicks on the button to onRegisterClick. The one-argument
 * constructor uses the activity's decor view as that root. Each lookup fails if the view is
 * missing or has another type. unbind clears the fields and the click listener once, then unbinds
 * the base class.
 */
package com.talnoto.com.ui.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ActivityNewPassword1_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityNewPassword1 target;

  /**
   * Keeps the finish button so that unbind can remove its listener.
   */
  private View view2131296960;

  @UiThread
  public ActivityNewPassword1_ViewBinding(ActivityNewPassword1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewPassword1_ViewBinding(final ActivityNewPassword1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pswText1 = Utils.findRequiredViewAsType(source, R.id.change_psw_text1, "field 'pswText1'", EditText.class);
    target.pswText2 = Utils.findRequiredViewAsType(source, R.id.change_psw_text2, "field 'pswText2'", EditText.class);
    target.change_password_text = Utils.findRequiredViewAsType(source, R.id.change_password_text, "field 'change_password_text'", TextView.class);
    target.imei_registered_text = Utils.findRequiredViewAsType(source, R.id.imei_registered_text, "field 'imei_registered_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_password_finish, "method 'onRegisterClick'");
    view2131296960 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps starts one request
    // chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewPassword1 target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswText1 = null;
    target.pswText2 = null;
    target.change_password_text = null;
    target.imei_registered_text = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;

    // The base class is unbound only after this class has cleared its own fields.
    super.unbind();
  }
}
