/*
 * Tracks a checked flag for each string row in selectList, indexed by position, and shows it on
 * each MultiViewHolder's radio. Flags are filled in when rows are bound. A row click flips its
 * radio and writes the new state back into the list, which callers read or replace through the
 * getter and setter.
 */
package com.talnoto.com.ui.custom.multi;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectAdapter extends RecyclerArrayAdapter<String> {

    /**
     * The argument only sets capacity: the list starts empty and grows in OnBindViewHolder.
     */
    private List<Boolean> selectList = new ArrayList<>(getCount());

    public MultiSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        MultiViewHolder viewHolder = (MultiViewHolder) holder;
        // When a row lies beyond the flag list, false flags are appended up to one per row before
        // its state is read.
        if (selectList.size() <= position) {
            // For example, with 5 items and an empty list, binding row 0 appends five false flags
            // at indices 0 to 4.
            for (int i = selectList.size(); i < getCount(); i++) {
                selectList.add(i, false);
            }
        }
        viewHolder.mRadio.setChecked(selectList.get(position));
        viewHolder.itemView.setOnClickListener(v -> {
            viewHolder.mRadio.setChecked(!viewHolder.mRadio.isChecked());
            // The flag is read back from the radio after the toggle, so the list and the view hold
            // the same value.
            selectList.set(position, viewHolder.mRadio.isChecked());
        });
    }

    public void setSelectList(List<Boolean> selectList) {
        // The given list itself is stored, so later padding and clicks change the caller's list.
        this.selectList = selectList;
    }

    public List<Boolean> getSelectList() {
        return selectList;
    }
}
