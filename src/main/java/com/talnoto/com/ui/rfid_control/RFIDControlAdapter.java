/*
 * Array-backed list adapter for RFIDInfs items. Every row, whatever its view type, is created as
 * an RFIDControlViewHolder, which renders the item it receives.
 */
package com.talnoto.com.ui.rfid_control;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.account.model.RFIDInfs;

public class RFIDControlAdapter extends RecyclerArrayAdapter<RFIDInfs> {

    public RFIDControlAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RFIDControlViewHolder(parent);
    }
}
