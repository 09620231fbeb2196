/*
 * Click handler that asks StudentApi to delete the address whose id AddAddressActivity holds.
 * AddressDeleteCallback receives the outcome for that activity.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.request.StudentApi;

class AddressDeleteListener implements View.OnClickListener {
	final AddAddressActivity activity;
	
	AddressDeleteListener(AddAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddressDeleteCallback callback = new AddressDeleteCallback(this, activity);
		StudentApi.getInstance().deleteAddress(activity.getApplicationData(), activity.addressId, callback);
	}

}
