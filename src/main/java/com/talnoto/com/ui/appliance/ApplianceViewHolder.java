/*
 * Draws one appliance row from item_outlet: an icon chosen by type code, the name and an on/off
 * label. ButterKnife binds the views in the constructor, so setData can be called again for each
 * item the adapter shows in this row.
 */
package com.talnoto.com.ui.appliance;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;

public class ApplianceViewHolder extends BaseViewHolder<ApplianceInfo> {

    @BindView(R.id.text_name)
    TextView mNameText;

    @BindView(R.id.text_on_off)
    TextView mOnOffText;

    @BindView(R.id.img_icon)
    ImageView mIconImg;

    public ApplianceViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_outlet);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ApplianceInfo info) {
        super.setData(info);
        // Codes "11", "12" and "13" share the switch icon. Any other code sets no image, so the
        // view keeps whatever it showed before.
        switch (info.getType()) {
            case "00":
                mIconImg.setImageResource(R.drawable.ic_appliance_outle);
                break;
            case "11":
            case "12":
            case "13":
                mIconImg.setImageResource(R.drawable.ic_appliance_switch);
                break;
            case "20":
                mIconImg.setImageResource(R.drawable.ic_appliance_valve);
                break;
        }
        mNameText.setText(info.getName());
        // Only a status of exactly "1" shows the on label; null or any other value shows off.
        mOnOffText.setText(TextUtils.equals(info.getStatus(), "1")
                ? getContext().getString(R.string.outlet_on)
                : getContext().getString(R.string.outlet_off));
    }
}
