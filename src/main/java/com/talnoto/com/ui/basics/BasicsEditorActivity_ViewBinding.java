/*
 * Connects a BasicsEditorActivity to its layout. The constructor finds three display views and
 * stores them in the activity's fields, then finds four clickable views and gives each a debounced
 * listener that forwards the tap to one of the activity's handler methods. Each clickable view is
 * also kept in a field here, so that unbind() can detach its listener later. unbind() clears the
 * activity's view fields, the listeners and these references, then lets the base binding release
 * its part.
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

public class BasicsEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind() uses it to reach the activity's fields and nulls it to mark the
   * binding as cleared.
   */
  private BasicsEditorActivity target;

  /**
   * Clickable views are stored only so unbind() can remove their listeners.
   */
  private View view2131296617;

  private View view2131296639;

  private View view2131296646;

  private View view2131296616;

  @UiThread
  public BasicsEditorActivity_ViewBinding(BasicsEditorActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicsEditorActivity_ViewBinding(final BasicsEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view has another type, so a
    // layout change fails here and not as a later null.
    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.edit_basics_icon, "field 'mIconImage'", CircleImageView.class);
    target.mNickNameText = Utils.findRequiredViewAsType(source, R.id.edit_basics_car_name_tv, "field 'mNickNameText'", TextView.class);
    target.mPhoneNoText = Utils.findRequiredViewAsType(source, R.id.edit_basics_phone_no_textview, "field 'mPhoneNoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_basics_car_name, "method 'onDeviceNameclick'");
    view2131296617 = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled the current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceNameclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_phone_no, "method 'onPhoneNumberClick'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_save, "method 'onSaveClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_back, "method 'onBackClick'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BasicsEditorActivity target = this.target;
    // A second unbind() fails loudly here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImage = null;
    target.mNickNameText = null;
    target.mPhoneNoText = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;

    super.unbind();
  }
}
