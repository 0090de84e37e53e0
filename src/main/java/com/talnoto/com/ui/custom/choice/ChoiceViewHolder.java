/*
 * Binds one string to a row inflated from item_choice, holding the row's container, label and
 * radio button. An empty string hides the row and shrinks it to zero width and height, so it takes
 * no space in the list. Any other string restores full width, wrapped height and visibility, then
 * sets the label. The radio's checked state is set by the adapter, not here.
 */
package com.talnoto.com.ui.custom.choice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;

public class ChoiceViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.layout)
    View mLayout;
    @BindView(R.id.text)
    TextView mName;
    @BindView(R.id.radio)
    RadioButton mRadio;

    public ChoiceViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_choice);
        // Runs after super, because the base constructor inflates item_choice into itemView, which
        // the lookups read.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // Expects non-null data, since isEmpty is called on it directly.
        if (data.isEmpty()) {
            mLayout.setVisibility(View.GONE);
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else {
            // A recycled row may have been hidden for an empty item, so it is shown again.
            mLayout.setVisibility(View.VISIBLE);
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mName.setText(data);
        }
    }
}
