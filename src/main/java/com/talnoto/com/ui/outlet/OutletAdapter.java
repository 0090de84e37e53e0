/*
 * Feeds OutletsInfs items to an EasyRecyclerView list and gives every row an OutletViewHolder,
 * whatever its view type.
 */
package com.talnoto.com.ui.outlet;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.account.model.OutletsInfs;

public class OutletAdapter extends RecyclerArrayAdapter<OutletsInfs> {

    public OutletAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OutletViewHolder(parent);
    }
}
