/*
 * Supplies LocalDevice items to an EasyRecyclerView list; the inherited array adapter holds the
 * items, and each view type gets a ConnectedDeviceViewHolder that binds one row.
 */
package com.talnoto.com.ui.monitor.add.lan;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jwkj.device.entity.LocalDevice;

public class ConnectedDeviceAdapter extends RecyclerArrayAdapter<LocalDevice> {
    public ConnectedDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConnectedDeviceViewHolder(parent);
    }
}
