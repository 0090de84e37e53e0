/*
 * Row holder for one remote control. It inflates the row layout and binds its name text and icon,
 * then shows each item's name next to one fixed remote icon.
 */
package com.talnoto.com.ui.remote_control;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.account.RemoteControlInf;

class RemoteControlViewHolder extends BaseViewHolder<RemoteControlInf> {
    @BindView(R.id.name_remore_control) TextView mName;
    @BindView(R.id.img_remore_control) ImageView mIcon;

    RemoteControlViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_remore_control);
        // Must follow super, because super inflates the itemView that the bindings are looked up
        // in.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RemoteControlInf data) {
        super.setData(data);
        mName.setText(data.getName());
        mIcon.setImageResource(R.drawable.remote);
    }
}
