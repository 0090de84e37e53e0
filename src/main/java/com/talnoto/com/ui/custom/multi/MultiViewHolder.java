/*
 * Binds a string to an item_choice row by setting its label, leaving the radio's state to
 * MultiSelectAdapter. Unlike ChoiceViewHolder, it shows empty strings as normal rows.
 */
package com.talnoto.com.ui.custom.multi;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;

public class MultiViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.text)
    TextView mName;
    @BindView(R.id.radio)
    RadioButton mRadio;

    public MultiViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_choice);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        mName.setText(data);
    }
}
