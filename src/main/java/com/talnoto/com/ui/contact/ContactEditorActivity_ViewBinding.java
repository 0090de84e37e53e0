/*
 * Connects the contact editor's views and click handlers to their layout ids, and disconnects them
 * again. The constructor looks up each required view, stores it in the activity's field, and
 * attaches a debouncing listener that forwards clicks to the matching activity method. Each
 * clickable view is also kept here so unbind can remove its listener. unbind clears the activity
 * fields, removes the listeners, and can run only once.
 */
package com.talnoto.com.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity_ViewBinding;

public class ContactEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactEditorActivity target;

  private View contactDeleteView;

  private View editContactsBackView;

  private View editContactsSaveView;

  private View editBasicsContactsNameView;

  private View editBasicsContactsPhoneView;

  private View editBasicsContactsTypeView;

  @UiThread
  public ContactEditorActivity_ViewBinding(ContactEditorActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactEditorActivity_ViewBinding(final ContactEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is not found or the view has a different type. The quoted text names the
    // field in the error message.
    target.mContactsTitleText = Utils.findRequiredViewAsType(source, R.id.contacts_text, "field 'mContactsTitleText'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.edit_basics_contacts_name_tv, "field 'mNameText'", TextView.class);
    target.mNumberText = Utils.findRequiredViewAsType(source, R.id.edit_basics_phone_contacts_textview, "field 'mNumberText'", TextView.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.edit_basics_type_contacts_textview, "field 'mTypeText'", TextView.class);
    // The delete button is both a field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.contact_delete, "field 'mDeleteBtn' and method 'onDeleteContactClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.contact_delete, "field 'mDeleteBtn'", Button.class);
    contactDeleteView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start two dialogs or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contacts_back, "method 'onBackClick'");
    editContactsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contacts_save, "method 'onSaveClick'");
    editContactsSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_contacts_name, "method 'onContactsNameClick'");
    editBasicsContactsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_contacts_phone, "method 'onContactsPhoneClick'");
    editBasicsContactsPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_basics_contacts_type, "method 'onContactsTypeClick'");
    editBasicsContactsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsTypeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactEditorActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsTitleText = null;
    target.mNameText = null;
    target.mNumberText = null;
    target.mTypeText = null;
    target.mDeleteBtn = null;

    // Removing each listener stops these views from calling into an activity whose bindings are
    // gone.
    contactDeleteView.setOnClickListener(null);
    contactDeleteView = null;
    editContactsBackView.setOnClickListener(null);
    editContactsBackView = null;
    editContactsSaveView.setOnClickListener(null);
    editContactsSaveView = null;
    editBasicsContactsNameView.setOnClickListener(null);
    editBasicsContactsNameView = null;
    editBasicsContactsPhoneView.setOnClickListener(null);
    editBasicsContactsPhoneView = null;
    editBasicsContactsTypeView.setOnClickListener(null);
    editBasicsContactsTypeView = null;

    // The base class bindings are released last, after this class's own bindings.
    super.unbind();
  }
}
