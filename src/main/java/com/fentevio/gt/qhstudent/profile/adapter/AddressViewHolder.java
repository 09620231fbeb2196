/*
 * Caches the three child views of one address row so getView does not look them up again on reuse.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.view.View;
import android.widget.TextView;

class AddressViewHolder
{
	public TextView addressText;
	
	public TextView defaultLabel;
	
	public View editButton;

	final AddressListAdapter adapter;
	
	AddressViewHolder(final AddressListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
