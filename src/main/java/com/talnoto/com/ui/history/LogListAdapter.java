/*
 * Recycler adapter for history entries that creates a LogViewHolder for each row. It sets the row
 * icon from the type string given through setType, while the holder fills the texts.
 */
package com.talnoto.com.ui.history;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.R;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;

public class LogListAdapter extends RecyclerArrayAdapter<HistoryTerminalListData> {

    private String type;

    public LogListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The super call lets the base adapter bind the entry's data to the holder before the icon
        // is chosen here.
        super.OnBindViewHolder(holder, position);
        LogViewHolder logViewHolder = (LogViewHolder) holder;
        // setType must be called before any row binds, because type is dereferenced here. A type
        // that matches none of the three strings leaves the icon from the layout or from the
        // reused row.
        if (type.equals(getContext().getResources().getString(R.string.sos_inf))) {
            logViewHolder.mIcon.setImageResource(R.drawable.sos_history);
        }
        if (type.equals(getContext().getResources().getString(R.string.arm_inf))) {
            logViewHolder.mIcon.setImageResource(R.drawable.arm_history);
        }
        if (type.equals(getContext().getResources().getString(R.string.control_record))) {
            logViewHolder.mIcon.setImageResource(R.drawable.outlets_control);
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
