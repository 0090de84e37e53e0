/*
 * Feeds recording file names, as plain Strings, to the playback list; each row is a
 * PlayBackViewHolder, which parses the name to fill its views.
 */
package com.talnoto.com.ui.monitor.playback;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PlayBackAdapter extends RecyclerArrayAdapter<String> {
    public PlayBackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayBackViewHolder(parent);
    }
}
