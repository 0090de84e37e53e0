/*
 * Adapter for the contact list screen that holds ContactsInfs rows. Storage, clear, addAll and the
 * item click and long-click listeners come from RecyclerArrayAdapter.
 */
package com.talnoto.com.ui.contact;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.account.model.ContactsInfs;

public class ContactListAdapter extends RecyclerArrayAdapter<ContactsInfs> {

    public ContactListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(parent);
    }
}
