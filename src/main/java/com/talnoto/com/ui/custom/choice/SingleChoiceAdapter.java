/*
 * Keeps one selected position for a list of strings shown in ChoiceViewHolder rows. On bind, only
 * the row whose position equals selectItem gets a checked radio. A click on any row stores its
 * position and rebinds every row, which clears the previous check.
 */
package com.talnoto.com.ui.custom.choice;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SingleChoiceAdapter extends RecyclerArrayAdapter<String> {

    /**
     * -1 means nothing selected, and so does any other value that matches no row.
     */
    private int selectItem = -1;

    public SingleChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
        viewHolder.mRadio.setChecked(selectItem == position);
        viewHolder.itemView.setOnClickListener(v -> {
            // The position captured when the row was bound is stored.
            selectItem = position;
            // Rebinds all rows so the old and new rows both refresh their radios.
            notifyDataSetChanged();
        });
    }

    public void setSelectItem(int selectItem){
        this.selectItem = selectItem;
    }

    public int getSelectItem(){
        return selectItem;
    }

}
