package com.talnoto.com.ui.contact;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.account.model.ContactsInfs;

/**
 * One contact row. The view fields are filled by ButterKnife.bind in the constructor, before
 * setData can run.
 */
class ContactViewHolder extends BaseViewHolder<ContactsInfs> {
    @BindView(R.id.name_contacts)
    TextView mName;
    @BindView(R.id.number_contacts)
    TextView mNumber;
    @BindView(R.id.type_contacts)
    TextView mType;
    private  String[] items = {" ","Call/SMS","Only Call","Only SMS", "CID"};
    ContactViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_contacts);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ContactsInfs data) {
        super.setData(data);
        mName.setText(data.getName());
        mNumber.setText(data.getNumber());
        // The type is a numeric string, and only 1 to 4 picks a label, e.g. "2" shows "Only Call".
        // Any other number shows the blank label items[0], and a non-numeric type throws
        // NumberFormatException.
        mType.setText(items[0]);
        for (int i = 1; i < items.length; i++) {
            if (Integer.parseInt(data.getType()) == i) {
                mType.setText(items[i]);
            }
        }
    }
}
