/*
 * Feeds a wheel picker from an array, giving each item's text by index and the array length as
 * item count.
 */
package com.talnoto.com.wheelview.adapters;

import android.content.Context;

import com.talnoto.com.wheelview.adapters.AbstractWheelTextAdapter;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An out-of-range index returns null: with three items, index 3 or -1 yields null.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
