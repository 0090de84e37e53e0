/*
 * Row view for one LocalDevice: the constructor inflates the item layout into the parent and binds
 * mIdText through ButterKnife. setData then shows the device id.
 */
package com.talnoto.com.ui.monitor.add.lan;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jwkj.device.entity.LocalDevice;
import com.talnoto.com.R;

public class ConnectedDeviceViewHolder extends BaseViewHolder<LocalDevice> {
    @BindView(R.id.text_id)
    TextView mIdText;

    public ConnectedDeviceViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_monitor_connect_device);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LocalDevice data) {
        super.setData(data);
        // mIdText is bound in the constructor, so it exists before any setData call.
        mIdText.setText(data.getId());
    }
}
