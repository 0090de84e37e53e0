/*
 * Connects BasicsActivity's three required views and three click targets to a view tree, on top of
 * the base binding for the title and back views. Required lookups throw when an id is absent from
 * the layout. Clicks reach the activity's edit, QR code and remove handlers through debouncing
 * listeners. The clicked views are kept so that unbind can detach their listeners.
 */
package com.talnoto.com.ui.basics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;
import com.talnoto.com.util.CircleImageView;

public class BasicsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BasicsActivity target;

  private View editView;
  private View qrCodeView;
  private View removeWatchView;

  @UiThread
  public BasicsActivity_ViewBinding(BasicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicsActivity_ViewBinding(final BasicsActivity target, View source) {
    // The parent binds the optional title and back views before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTerminalVer = Utils.findRequiredViewAsType(source, R.id.basics_terminal_ver, "field 'mTerminalVer'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.basics_textview_name, "field 'mNameText'", TextView.class);
    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.basics_image_icon, "field 'mIconImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.basics_edit, "method 'onBasicsEditorClick'");
    editView = view;
    // DebouncingOnClickListener disables further clicks until a message it posts to the main
    // thread re-enables them, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicsEditorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.basics_qr_code, "method 'onBindQRCodeClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindQRCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.basics_remove_watch_bt, "method 'onRemoveWatchClick'");
    removeWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveWatchClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw rather than touch views that were
    // already released.
    BasicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTerminalVer = null;
    target.mNameText = null;
    target.mIconImage = null;

    // Removing the listeners stops these views from keeping references to the activity.
    editView.setOnClickListener(null);
    editView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    removeWatchView.setOnClickListener(null);
    removeWatchView = null;

    // The base bindings are cleared last, after this class has released its own fields.
    super.unbind();
  }
}
