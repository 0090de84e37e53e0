/*
 * Feeds a list view with one row per TerminalListInfos entry, showing its name, a picture chosen
 * by its type and an online or offline icon. getView inflates a row layout only when no recycled
 * view is passed in. It caches the child views in a ViewHolder stored as the view's tag, then
 * refills them from the list on every call.
 */
package com.talnoto.com.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoto.com.R;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.util.CircleImageView;

import java.util.List;

/**
 * 终端列表适配器
 *
 */
public class AdapterAddBaby extends BaseAdapter {
	
	private Context context;
	private List<TerminalListInfos> lst;
	
	public AdapterAddBaby(Context context, List<TerminalListInfos> lst) {
		super();
		this.context = context;
		this.lst = lst;
	}
	
	@Override
	public int getCount() {
		return lst.size();
	}

	/**
	 * Replaces the backing list without notifying observers, so the caller must trigger the redraw
	 * itself.
	 */
	public void setLst(List<TerminalListInfos> lst) {
		this.lst = lst;
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewh = null;
		if (convertView == null) {
			viewh = new ViewHolder();
			convertView = View.inflate(context,R.layout.adapter_add_watch, null);

			viewh.text = (TextView) convertView.findViewById(R.id.tv_list_item);
			viewh.imageView = (CircleImageView) convertView.findViewById(R.id.add_babys);
			viewh.onlineState = (ImageView) convertView.findViewById(R.id.add_new_terminal);
			// Visibility is set once when the row is created, and recycled rows keep it.
			viewh.onlineState.setVisibility(View.VISIBLE);
			
			convertView.setTag(viewh);

		} else {
			viewh = (ViewHolder) convertView.getTag();
		}
		viewh.text.setText(lst.get(position).getName());
		// Type "3" selects the outlet picture and any other type the default one; getType must not
		// return null, since equals is called on it.
		if (lst.get(position).getType().equals("3")) {
			viewh.imageView.setImageResource(R.drawable.outlet);
		}else {
			viewh.imageView.setImageResource(R.drawable.bb0103);
		}
		
		// Only an online value of 1 shows the online icon; every other value is drawn as offline.
		if(lst.get(position).getOnline() == 1){
			viewh.onlineState.setImageResource(R.drawable.icon_online);
		}else{
			viewh.onlineState.setImageResource(R.drawable.icon_offline);
		}
		 
		return convertView;
	}
	
	
	static class ViewHolder {
		private TextView  text;
		private CircleImageView imageView;
		private ImageView onlineState;
	}
}
