/*
 * Supplies the member list's rows, creating a MemberViewHolder for every view type. Items come
 * from the array the adapter holds.
 */
package com.talnoto.com.ui.menber;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MemberAdapter extends RecyclerArrayAdapter<Member> {

    public MemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
    }
}
