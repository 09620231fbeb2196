package com.fentevio.gt.qhstudent.profile;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener
{
	final MyAddressActivity activity;
	
	private final int position;
	
	/**
	 * The position is fixed when the listener is made, not looked up at click time.
	 */
	AddressItemClickListener(final MyAddressActivity activity, final int position)
	{
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{		
		// Sets as default whichever address sits at the stored position now; if the list has shrunk below
		// it, get throws.
		activity.setDefaultAddress(activity.addresses.get(position).getId());
	}
}
