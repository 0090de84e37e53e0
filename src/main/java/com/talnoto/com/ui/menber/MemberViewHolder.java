/*
 * Renders one member row. It shows the user name and picks a role label from the user_type string
 * array.
 */
package com.talnoto.com.ui.menber;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.talnoto.com.R;

public class MemberViewHolder extends BaseViewHolder<Member> {
    @BindView(R.id.text_member_name)
    TextView mNameText;
    @BindView(R.id.text_member_type)
    TextView mTypeText;
    @BindView(R.id.view_space)
    View mSpaceView;

    public MemberViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_members);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Index 0 goes to admin 1. Otherwise access 1 gives index 1 and any other access gives index
     * 2, so the array needs at least three entries. Example: admin "0", access "1" gives array[1]
     * with the spacer hidden. Both strings must parse as integers or parseInt throws.
     */
    @Override
    public void setData(Member member) {
        super.setData(member);
        String name = member.getUserName();
        String access = member.getAccess();
        String admin = member.getAdmin();

        mNameText.setText(name);

        String[] array = getContext().getResources().getStringArray(R.array.user_type);
        if (Integer.parseInt(admin) == 1) {
            mTypeText.setText(array[0]);
            // Only the admin row shows the spacer; every other row sets it to GONE, so recycled
            // views do not keep an earlier row's state.
            mSpaceView.setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(access) == 1) {
                mTypeText.setText(array[1]);
            } else {
                mTypeText.setText(array[2]);
            }
            mSpaceView.setVisibility(View.GONE);
        }
    }
}
