/*
 * Inflates one item_outlet row for each outlet and shows its name and its on or off state. The
 * views are bound once, in the constructor, and setData fills them again each time the row is
 * reused.
 */
package com.talnoto.com.ui.outlet;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.account.model.OutletsInfs;

public class OutletViewHolder extends BaseViewHolder<OutletsInfs> {

    @BindView(R.id.text_name)
    TextView mNameText;

    @BindView(R.id.text_on_off)
    TextView mOnOffText;

    public OutletViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_outlet);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(OutletsInfs data) {
        super.setData(data);
        mNameText.setText(data.getName());
        // Only a status of exactly "1" shows as on. Any other value, null included, shows as off.
        mOnOffText.setText(TextUtils.equals(data.getStatus(), "1") ? getContext().getString(R.string.outlet_on)
                : getContext().getString(R.string.outlet_off));
    }
}
