package com.fentevio.gt.qhstudent.profile;

import android.view.View;

/**
 * Click handler for adding an address; onClick does nothing.
 */
class AddAddressClickListener implements View.OnClickListener
{
	final MyAddressActivity activity;

	AddAddressClickListener(final MyAddressActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{

	}
}
