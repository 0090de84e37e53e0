/*
 * Attaches BaseActivity's optional back button and title view from a view tree and can clear them
 * again. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor accepts any root view. An optional lookup leaves a field null when the layout has no
 * such id, and BaseActivity checks for null before it uses either field.
 */
package com.talnoto.com.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mBack'", ImageButton.class);
    target.mTitleText = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of quietly
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitleText = null;
  }
}
