package com.talnoto.com.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike a list adapter, getItem also takes width and height, which every implementation must
 * accept even if it ignores them. getEmptyItem may return null when no empty item is used.
 * Observers are added and removed only through this adapter's register and unregister methods.
 */
public interface WheelViewAdapter {
	/**
	 * Gets count of items. 
	 * 
	 * @return the count of wheel items 
	 */
	int getItemsCount();
	
	/**
	 * Gets view for specified item. 
	 * 
	 * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
	 * @return item view
	 */
	View getItem(int index, View convertView, ViewGroup parent,int width,int height);
	
	/**
	 * Gets empty item view, or null if empty item isn't used. 
	 * 
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return empty item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an observable data set observer
	 * 
	 * @param observer observable data set observer
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister observable data set observer
	 * 
	 * @param observer observable data set observer 
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
