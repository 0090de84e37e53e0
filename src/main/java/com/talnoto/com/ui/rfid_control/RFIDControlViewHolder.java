/*
 * Shows one RFIDInfs row from the item_rfid_control layout by writing the item's name into
 * text_name. The view is bound once in the constructor and reused by each setData call as rows are
 * recycled.
 */
package com.talnoto.com.ui.rfid_control;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.account.model.RFIDInfs;

class RFIDControlViewHolder extends BaseViewHolder<RFIDInfs> {
    @BindView(R.id.text_name)
    TextView mNameText;

    public RFIDControlViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_rfid_control);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RFIDInfs rfidInfs) {
        super.setData(rfidInfs);
        mNameText.setText(rfidInfs.getName());
    }
}
