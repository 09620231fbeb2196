/*
 * Result callback for a student info request from the account screen: it caches the returned info,
 * asks the screen to refresh and shows the upload success toast.
 */
package com.fentevio.gt.qhstudent.profile;

import android.widget.Toast;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

/**
 * Stores the returned student info and refreshes the account screen
 *
 */
class MyAccountInfoCallback extends ResultCallback {
	
	final MyAccountActivity activity;
	
	MyAccountInfoCallback(MyAccountActivity activity, BaseActivity context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object o) {
		onInfoLoaded((QhStudentInfo) o);
	}
	
	
	public void onInfoLoaded(QhStudentInfo result){
		// The info is cached before refreshInfo is called, so the refresh runs with the new info
		// already stored.
		activity.getApplicationData().setmQhStudentInfo(result);
		activity.refreshInfo();
		
		Toast.makeText(activity, activity.getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
	}

}
