/*
 * Holds one list row's icon and title views, plus the adapter that created it.
 */
package com.fentevio.gt.qhstudent.more.adapter;

import android.widget.TextView;

class ViewHolder {
	public TextView iconView;
	public TextView textView;
	final AboutListAdapter adapter;
	
	ViewHolder(AboutListAdapter adapter) {
		this.adapter = adapter;
	}
}
