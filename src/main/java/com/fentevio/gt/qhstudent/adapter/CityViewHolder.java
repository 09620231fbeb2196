/*
 * Caches the two TextViews of an inflated city row, so getView looks them up only once per
 * inflated row.
 */
package com.fentevio.gt.qhstudent.adapter;

import android.widget.TextView;

class CityViewHolder {
	final CityAdapter adapter;
	public TextView selectedMark;
	public TextView nameView;
	
	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
