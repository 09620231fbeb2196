/*
 * Caches the icon and label views of one profile menu row; block entries have no holder attached.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.widget.TextView;

class MenuViewHolder
{
	public TextView icon;
	
	public TextView label;

	final MenuAdapter adapter;
	
	MenuViewHolder(final MenuAdapter adapter)
	{
		this.adapter = adapter;
	}
}
