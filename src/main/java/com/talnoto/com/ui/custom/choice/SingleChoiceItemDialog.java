/*
 * Wraps a Dialog built from dialog_single that lists strings through a SingleChoiceAdapter and
 * reports the chosen position. Callers set the title, items, initial selection and listener, then
 * call show. Confirm passes the adapter's position to the listener only when a listener is set and
 * the position is 0 or more, and it closes the dialog either way. Cancel only closes it.
 */
package com.talnoto.com.ui.custom.choice;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.talnoto.com.R;

public class SingleChoiceItemDialog {

    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout)
    View mLayout;

    private Dialog mDialog;

    private SingleChoiceAdapter mAdapter;

    private OnConfirmListener listener;

    public SingleChoiceItemDialog(Activity activity) {
        View view = View.inflate(activity, R.layout.dialog_single, null);
        // Must come before the recycler is used below, because mRecyclerView is null until bound.
        ButterKnife.bind(this, view);

        mAdapter = new SingleChoiceAdapter(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        mDialog = new Dialog(activity, R.style.dialog);
        mDialog.setContentView(view);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        // A negative value, such as the default -1, means no row was picked, so confirm then only
        // dismisses.
        if (listener != null && mAdapter.getSelectItem() >= 0) {
            listener.onSelectItem(mAdapter.getSelectItem());
        }
        mDialog.dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        dismiss();
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setItems(String[] items) {
        // addAll appends, so a second call adds rows after the earlier ones instead of replacing
        // them.
        mAdapter.addAll(items);
    }

    public void setSelectItem(int position) {
        // Does not redraw rows, so the value shows at their next bind, which happens when the list
        // is first displayed.
        mAdapter.setSelectItem(position);
    }

    public void setListMaxHeight(int dp) {
        // dp2px converts the dp value to pixels, and the height is then fixed to it. The params
        // assume that mLayout's parent is a LinearLayout.
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(dp)));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onSelectItem(int position);
    }
}
