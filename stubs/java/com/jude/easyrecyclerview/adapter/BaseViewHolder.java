// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview.adapter): a holder that inflates its own row layout.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Row holder for RecyclerArrayAdapter; subclasses fill their views in setData.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * Inflates layoutId into itemView, with parent giving the layout params.
     */
    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Shows one item in this row; the base does nothing.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
