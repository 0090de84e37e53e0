/*
 * Fills a list view with one row per MileageBean, showing its name, start time, end time and
 * total, each as "label:value". refresh swaps in a new list and asks the view to redraw. getView
 * reuses recycled rows through a ViewHolder stored in the row's tag, so the four child look-ups
 * run once per inflated row.
 */
package com.talnoto.com.main.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnoto.com.R;

import java.util.List;

public class MileageAdapter extends BaseAdapter{
	private Context mContext;
	private List<MileageBean> mList;
	private LayoutInflater mInflater;
	
	/**
	 * The list reference is kept as given, not copied. A null list makes getCount throw when the
	 * list view first asks for a count.
	 */
	public MileageAdapter(Context context, List<MileageBean> list){
		mInflater = LayoutInflater.from(context);
		this.mList = list;
		this.mContext = context;
	}
	
	
	/**
	 * The new list replaces the old one outright, and notifyDataSetChanged makes the view call
	 * getCount and getView again.
	 */
	public void refresh(List<MileageBean> list){
		mList = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and searched. A recycled row already carries its holder in
		// the tag set below.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.adapter_rp_mileage, null);

			holder=new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.adp_rp_lc_name);
			holder.tv_starttime = (TextView) convertView.findViewById(R.id.adp_rp_lc_starttime);
			holder.tv_endtime = (TextView) convertView.findViewById(R.id.adp_rp_lc_endtime);
			holder.tv_total_elect = (TextView) convertView.findViewById(R.id.adp_rp_lc_total_elect);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// If the label resource reads "Name" and the bean name is "Car1", the row shows
		// "Name:Car1". A null value shows as "null".
		holder.tv_name.setText(getStringInfo(R.string.acc_str_name, mList.get(position).getName()));
		holder.tv_starttime.setText(getStringInfo(R.string.start_time, mList.get(position).getStarttime()));
		holder.tv_endtime.setText(getStringInfo(R.string.end_time, mList.get(position).getEndtime()));
		// The unit is appended with no space. For example, a total of "12.5" becomes
		// "label:12.5KW.h".
		holder.tv_total_elect.setText(getStringInfoUnit(R.string.total_elect, mList.get(position).getTotal_elect(), "KW.h"));
		return convertView;
	}
	
	public String getStringInfo(int resourceID, String data){
		String label = mContext.getString(resourceID);
		return String.format("%s:%s", label, data);
	}
	
	public String getStringInfoUnit(int resourceID, String data, String unit){
		String label = mContext.getString(resourceID);
		return String.format("%s:%s%s", label, data, unit);
	}

	public final class ViewHolder{
		public TextView tv_name;
		public TextView tv_starttime;
		public TextView tv_endtime;
		public TextView tv_total_elect;
	}

}
