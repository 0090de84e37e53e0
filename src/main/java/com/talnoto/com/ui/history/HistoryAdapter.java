/*
 * Supplies rows for a list view of history entries, each showing an icon and the entry's litle,
 * time and message texts. The icon is chosen by comparing the text passed to the constructor with
 * three string resources, and the texts come from the entry at the row's position. Rows are
 * recycled through a holder kept in the view's tag.
 */
package com.talnoto.com.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private List<HistoryTerminalListData> list;
    private Context context;
    /**
     * Category name compared with the sos_inf, arm_inf and control_record strings to pick the
     * icon; it must not be null, since getView calls equals on it.
     */
    private String text;

    public HistoryAdapter(Context context, List<HistoryTerminalListData> list, String text) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.text = text;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates a new row only when none is passed in for reuse, and caches its children in a
        // holder set as the tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.list_history, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img_history);
            holder.litle = (TextView) convertView.findViewById(R.id.litle_history);
            holder.time = (TextView) convertView.findViewById(R.id.time_history);
            holder.msg = (TextView) convertView.findViewById(R.id.msg_history);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The three checks are independent; when text matches none of them, the icon stays as the
        // layout or the reused row already had it.
        if (text.equals(context.getResources().getString(R.string.sos_inf))) {
            holder.img.setImageResource(R.drawable.sos_history);
        }
        if (text.equals(context.getResources().getString(R.string.arm_inf))) {
            holder.img.setImageResource(R.drawable.arm_history);
        }
        if (text.equals(context.getResources().getString(R.string.control_record))) {
            holder.img.setImageResource(R.drawable.outlets_control);
        }

        holder.litle.setText(list.get(position).getLitle());
        holder.time.setText(list.get(position).getTime());
        holder.msg.setText(list.get(position).getMsg());
        return convertView;

    }

    /**
     * Holds one row's child views so that reused rows skip the lookups.
     */
    static class ViewHolder {

        public ImageView img;
        public TextView litle;
        public TextView time;
        public TextView msg;
    }
}
