package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

class AddressDeleteCallback extends ResultCallback {
	final AddAddressActivity activity;
	
	AddressDeleteCallback(AddAddressActivity activity, BaseActivity activtiy2){
		super(activtiy2);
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
