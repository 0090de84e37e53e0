/*
 * Shows one sensor row with the sensor's name and a fixed wireless-sensor icon. The constructor
 * inflates the list_remore_control row layout and binds its views at once, so setData can fill
 * them as soon as the adapter passes an item.
 */
package com.talnoto.com.ui.sensors_control;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;
import com.talnoto.com.account.model.SensorsInfs;

class SensorControlViewHolder extends BaseViewHolder<SensorsInfs> {

    @BindView(R.id.img_remore_control)
    ImageView mIcon;

    @BindView(R.id.name_remore_control)
    TextView mName;


    SensorControlViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_remore_control);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SensorsInfs data) {
        super.setData(data);
        mName.setText(data.getName());
        // The icon depends on no field of the sensor, so every row shows the same drawable.
        mIcon.setImageResource(R.drawable.wireless_sensors);
    }

}
