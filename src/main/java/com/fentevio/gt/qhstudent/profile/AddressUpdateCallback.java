/*
 * Closes the address editing screen once the update request succeeds. The raw result is cast to
 * Void, so only null gets through onSuccess.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

class AddressUpdateCallback extends ResultCallback {
	final AddAddressActivity activity;
	
	AddressUpdateCallback(AddAddressActivity activity, BaseActivity context){
		super(context);
		this.activity = activity;
	}
	
	public void onComplete(Void result){
		activity.finish();
	}
	
	@Override
	public void onSuccess(Object o) {
		onComplete((Void) o);
	}

}
