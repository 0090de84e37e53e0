/*
 * Supplies a MonitorViewHolder row for each MonitorBean in a list. Clicks on each row's playback,
 * settings and delete icons go to a single OnItemFooterClickListener as the row's current adapter
 * position. The listener field is read when a click happens, so setting it after rows are bound
 * still takes effect. While it is null, icon clicks do nothing.
 */
package com.talnoto.com.ui.main.monitor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.entity.MonitorBean;

public class MonitorAdapter extends RecyclerArrayAdapter<MonitorBean> {

    private OnItemFooterClickListener listener;

    public MonitorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonitorViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        MonitorViewHolder monitorViewHolder = (MonitorViewHolder) holder;
        // Listeners are replaced on every bind and read the row's position at click time, so rows
        // moved by a removal act on their own item.
        monitorViewHolder.mPlaybackImg.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPlayback(holder.getAdapterPosition());
            }
        });
        monitorViewHolder.mSetImg.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSet(holder.getAdapterPosition());
            }
        });
        monitorViewHolder.mDeleteImg.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDelete(holder.getAdapterPosition());
            }
        });

    }

    public void setOnItemFooterClickListener(OnItemFooterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives adapter positions, not items; the implementer looks the item up, as MonitorFragment
     * does with getItem.
     */
    public interface OnItemFooterClickListener {
        void onPlayback(int position);

        void onSet(int position);

        void onDelete(int position);
    }
}
