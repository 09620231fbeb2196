package com.fentevio.gt.qhstudent.profile;

import android.view.View;

/**
 * Cancel button of the set-default dialog; onClick does nothing.
 */
class MyAddressNoopClickListener implements View.OnClickListener
{
	final MyAddressActivity activity;

	MyAddressNoopClickListener(final MyAddressActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{

	}
}
