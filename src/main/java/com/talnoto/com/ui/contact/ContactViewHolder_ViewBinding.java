/*
 * Fills the three text fields of a ContactViewHolder from its row view and clears them again on
 * unbind.
 */
package com.talnoto.com.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnoto.com.R;

public class ContactViewHolder_ViewBinding implements Unbinder {
  private ContactViewHolder target;

  @UiThread
  public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, with the quoted field name in
    // the message, so a layout change fails when the holder is built.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name_contacts, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number_contacts, "field 'mNumber'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type_contacts, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactViewHolder target = this.target;
    // A second unbind is refused with an exception rather than repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNumber = null;
    target.mType = null;
  }
}
