/*
 * Click listener whose onClick does nothing; it keeps the add-address activity it was built with
 * but never reads it.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

/**
 * No operation on the click event
 *
 */
class AddAddressNoopClickListener implements View.OnClickListener {
	final AddAddressActivity activity;
	
	AddAddressNoopClickListener(AddAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
