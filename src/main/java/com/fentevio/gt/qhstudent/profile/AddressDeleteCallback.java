/*
 * Result callback for an address delete: on success it ignores the Void-cast payload and finishes
 * the activity held by the delete listener it was built with.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

class AddressDeleteCallback extends ResultCallback {
	final AddressDeleteListener parent;
	
	AddressDeleteCallback(AddressDeleteListener parent, BaseActivity context){
		super(context);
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
