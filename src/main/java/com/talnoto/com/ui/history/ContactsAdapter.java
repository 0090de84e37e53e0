/*
 * Supplies rows for a list view of contacts: each row shows a fixed contact icon, the number, the
 * name and a label chosen from the contact's type code. Row views are recycled through a holder
 * stored as the view's tag, so each row's child lookups run only once, when it is inflated.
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
import com.talnoto.com.account.model.ContactsInfs;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private List<ContactsInfs> list;
    private Context context;
    /**
     * Labels are indexed by type code 1 to 4. Index 0 is the blank label of any other code.
     */
    private String[] items = {" ", "Call/SMS", "Only Call", "Only SMS", "CID"};

    public ContactsAdapter(Context context, List<ContactsInfs> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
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
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // children are cached in a holder set as the tag; otherwise the cached holder is reused.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.list_contacts, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img_contacts);
            holder.number = (TextView) convertView.findViewById(R.id.number_contacts);
            holder.name = (TextView) convertView.findViewById(R.id.name_contacts);
            holder.type = (TextView) convertView.findViewById(R.id.type_contacts);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img.setImageResource(R.drawable.contacts);
        holder.number.setText(list.get(position).getNumber());
        holder.name.setText(list.get(position).getName());
        // The blank label is set first because a reused row still shows the previous contact's
        // label; when no code matches, the blank stays.
        holder.type.setText(items[0]);
        // Codes 1 to 4 select the matching label, so type "3" gives "Only SMS" and type "7" keeps
        // the blank. The type must parse as an int, otherwise Integer.parseInt throws
        // NumberFormatException out of getView.
        for (int i = 1 ;i < 5 ; i ++){
            if(Integer.parseInt(list.get(position).getType()) == i){
                holder.type.setText(items[i]);
            }
        }

        return convertView;

    }

    /**
     * Caches the four child views of one row so that rebinding a reused row skips the findViewById
     * calls.
     */
    static class ViewHolder {

        public ImageView img;
        public TextView number;
        public TextView name;
        public TextView type;
    }
}
