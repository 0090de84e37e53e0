/*
 * Lists AotuArmInfo entries in an EasyRecyclerView and hands each row to an AotuArmViewHolder,
 * which inflates the row and fills it from its item.
 */
package com.talnoto.com.ui.arm_sys_setting.aotu_arm;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.account.model.AotuArmInfo;

public class AotuArmAdapter extends RecyclerArrayAdapter<AotuArmInfo> {

    public AotuArmAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use the same holder and layout.
        return new AotuArmViewHolder(parent);
    }
}
