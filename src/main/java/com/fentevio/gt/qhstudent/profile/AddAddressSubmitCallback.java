package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

class AddAddressSubmitCallback extends ResultCallback {
	final AddAddressSubmitListener parent;
	
	AddAddressSubmitCallback(AddAddressSubmitListener parent, BaseActivity activtiy){
		super(activtiy);
		this.parent = parent;
	}
	
	public void onComplete(Void result){
		parent.activity.finish();
	}
	
	@Override
	public void onSuccess(Object o) {
		onComplete((Void) o);
	}

}
