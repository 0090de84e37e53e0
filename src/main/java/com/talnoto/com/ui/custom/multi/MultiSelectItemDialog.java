/*
 * Wraps a Dialog with a caller-chosen theme that lists strings through a MultiSelectAdapter and
 * reports one checked flag per row. The layout dialog_single supplies the title, list and buttons,
 * and rows are separated by vertical dividers. Callers add items, optionally an initial flag list,
 * and a listener, then call show. Confirm hands the adapter's flag list to the listener if one is
 * set and closes the dialog, while cancel only closes it.
 */
package com.talnoto.com.ui.custom.multi;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;

import java.util.List;

public class MultiSelectItemDialog {

    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private Dialog mDialog;

    private MultiSelectAdapter mAdapter;

    private OnConfirmListener listener;

    public MultiSelectItemDialog(Context context, int theme) {
        mDialog = new Dialog(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single, null);
        mDialog.setContentView(view);
        // Must come before the recycler is configured below, because mRecyclerView stays null
        // until bound.
        ButterKnife.bind(this, view);

        mAdapter = new MultiSelectAdapter(context);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        if (listener != null) {
            // The adapter's own list is passed, not a copy, so clicks after a later show would
            // also change what the listener received.
            listener.onSelectList(mAdapter.getSelectList());
        }
        mDialog.dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        dismiss();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setItem(String[] items) {
        // Appends to any rows already added.
        mAdapter.addAll(items);
    }

    public void setSelectList(List<Boolean> selectList) {
        // If the list is shorter than the item count, it is padded with false flags when rows are
        // bound.
        mAdapter.setSelectList(selectList);
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onSelectList(List<Boolean> selectList);
    }
}
