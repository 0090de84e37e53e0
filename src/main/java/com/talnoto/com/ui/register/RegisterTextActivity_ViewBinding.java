/*
 * Connects mRegisterHintText and two click targets of RegisterTextActivity to views in the given
 * root; the register button calls onRegisterClick and the second text calls
 * onRegisterdDifferentClick. Lookups fail if a view is missing or has another type, and unbind
 * clears the field and both listeners.
 */
package com.talnoto.com.ui.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class RegisterTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterTextActivity target;

  /**
   * Register button, kept so that unbind can remove its listener.
   */
  private View view2131297094;

  /**
   * Second clickable text, kept so that unbind can remove its listener.
   */
  private View view2131297108;

  @UiThread
  public RegisterTextActivity_ViewBinding(RegisterTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTextActivity_ViewBinding(final RegisterTextActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRegisterHintText = Utils.findRequiredViewAsType(source, R.id.register_hint_text, "field 'mRegisterHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_hint_button, "method 'onRegisterClick'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_different_text, "method 'onRegisterdDifferentClick'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterdDifferentClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTextActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterHintText = null;

    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
