/*
 * Supplies SensorsInfs items to the sensor list and creates a SensorControlViewHolder for every
 * row whatever the viewType; storing, clearing, adding, removing and click callbacks come from
 * RecyclerArrayAdapter.
 */
package com.talnoto.com.ui.sensors_control;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.talnoto.com.account.model.SensorsInfs;

public class SensorControlListAdapter extends RecyclerArrayAdapter<SensorsInfs> {

    public SensorControlListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SensorControlViewHolder(parent);
    }
}
