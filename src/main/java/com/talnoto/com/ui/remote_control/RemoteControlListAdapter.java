/*
 * Array-backed list adapter for RemoteControlInf items. Every row, whatever its view type, gets a
 * new RemoteControlViewHolder, which fills itself when the adapter hands it an item.
 */
package com.talnoto.com.ui.remote_control;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.account.RemoteControlInf;

public class RemoteControlListAdapter extends RecyclerArrayAdapter<RemoteControlInf> {

    public RemoteControlListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemoteControlViewHolder(parent);
    }
}
