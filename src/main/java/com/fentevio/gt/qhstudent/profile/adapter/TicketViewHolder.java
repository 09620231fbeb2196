/*
 * Caches the child views of one ticket row, including the container whose background shows the
 * ticket's state.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class TicketViewHolder
{
	public TextView priceText;
	
	public TextView dateText;
	
	public TextView stateText;
	
	public TextView typeText;
	
	public RelativeLayout container;

	final TicketListAdapter adapter;
	
	TicketViewHolder(final TicketListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
