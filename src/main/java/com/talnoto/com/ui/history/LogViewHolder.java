/*
 * Holds one history row inflated from list_history, with its icon and three text views bound
 * through ButterKnife, and fills the texts from an entry. The icon is left for the adapter to set.
 */
package com.talnoto.com.ui.history;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;

class LogViewHolder extends BaseViewHolder<HistoryTerminalListData> {

    @BindView(R.id.img_history)
    ImageView mIcon;
    @BindView(R.id.litle_history)
    TextView mLitleText;
    @BindView(R.id.time_history)
    TextView mTimeText;
    @BindView(R.id.msg_history)
    TextView mMessageText;


    public LogViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_history);
        // Binding in the constructor makes sure the fields are set before setData first runs on
        // this holder.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HistoryTerminalListData data) {
        super.setData(data);
        mLitleText.setText(data.getLitle());
        mTimeText.setText(data.getTime());
        mMessageText.setText(data.getMsg());
    }
}
