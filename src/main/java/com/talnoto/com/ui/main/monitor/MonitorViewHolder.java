/*
 * Inflates item_monitor for each row and binds its name text and three icons. setData shows the
 * monitor's name, and the adapter attaches the icon click handlers.
 */
package com.talnoto.com.ui.main.monitor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.entity.MonitorBean;

class MonitorViewHolder extends BaseViewHolder<MonitorBean> {
    @BindView(R.id.text_monitor_name)
    TextView mNameText;
    @BindView(R.id.img_playback)
    ImageView mPlaybackImg;
    @BindView(R.id.img_set)
    ImageView mSetImg;
    @BindView(R.id.img_delete)
    ImageView mDeleteImg;

    public MonitorViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_monitor);
        // Binding must follow super, which inflates itemView from the layout.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MonitorBean data) {
        super.setData(data);
        // A null name shows as empty, so a recycled row never keeps the previous monitor's name.
        mNameText.setText(data.getName());
    }
}
