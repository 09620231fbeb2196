/*
 * Result callback for the nickname change: it stores the returned student info as the app's cached
 * info and closes the rename screen.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

/**
 * 昵称修改回调
 *
 */
class ChangeNameCallback extends ResultCallback {
	
	final ChangeNameActivity activity;
	
	ChangeNameCallback(ChangeNameActivity activity, BaseActivity context){
		super(context);
		this.activity = activity;
	}
	
	/**
	 * The returned object replaces the cached student info reference whole, not only its name.
	 */
	public void saveInfo(QhStudentInfo result){
		activity.getApplicationData().setmQhStudentInfo(result);
		activity.finish();
	}
	
	@Override
	public void onSuccess(Object o) {
		saveInfo((QhStudentInfo) o);
	}
	
}
