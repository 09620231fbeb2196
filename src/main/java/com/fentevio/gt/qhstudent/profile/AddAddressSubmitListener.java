package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.request.StudentApi;

class AddAddressSubmitListener implements View.OnClickListener {
	final AddAddressActivity activity;
	
	AddAddressSubmitListener(AddAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddAddressSubmitCallback callback = new AddAddressSubmitCallback(this, activity);
		StudentApi.getInstance().deleteAddress(activity.getApplicationData(), activity.addressId, callback);
	}

}
