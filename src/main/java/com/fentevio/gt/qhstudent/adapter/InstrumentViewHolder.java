/*
 * Holds the name TextView of one instrument row, stored as that row's tag.
 */
package com.fentevio.gt.qhstudent.adapter;

import android.widget.TextView;

class InstrumentViewHolder {
	final InstrumentAdapter adapter;
	public TextView nameView;
	
	InstrumentViewHolder(InstrumentAdapter adapter) {
		this.adapter = adapter;
	}
}
