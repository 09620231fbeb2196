/*
 * Receives the refreshed student info. It stores the info in the application data and then closes
 * WalletRechargeActivity.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

class StudentInfoCallback extends ResultCallback
{
	final WalletRechargeActivity activity;
	
	StudentInfoCallback(final WalletRechargeActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void onInfoLoaded(QhStudentInfo info)
	{
		// The info is saved before finish, so the shared application data already holds it when
		// the screen closes.
		activity.getApplicationData().setmQhStudentInfo(info);
		
		activity.finish();
	}

	@Override
	public void onSuccess(Object result)
	{
		onInfoLoaded((QhStudentInfo)result);
	}
}
