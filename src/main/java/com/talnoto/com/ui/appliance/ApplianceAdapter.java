/*
 * Feeds ApplianceInfo items to an EasyRecyclerView. The base RecyclerArrayAdapter holds the list,
 * and every row is built as an ApplianceViewHolder whatever the view type.
 */
package com.talnoto.com.ui.appliance;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ApplianceAdapter extends RecyclerArrayAdapter<ApplianceInfo> {
    public ApplianceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplianceViewHolder(parent);
    }
}
