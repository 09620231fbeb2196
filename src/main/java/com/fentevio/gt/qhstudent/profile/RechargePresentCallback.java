/*
 * Receives the recharge presents for WalletRechargeActivity. onSuccess casts the result to a list
 * and passes it to onPresentsLoaded, which stores the list on the activity and rebuilds the grid.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhRechargePresent;

import java.util.List;

class RechargePresentCallback extends ResultCallback
{
	final WalletRechargeActivity activity;
	
	RechargePresentCallback(final WalletRechargeActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void onPresentsLoaded(List<QhRechargePresent> presents)
	{
		// The field is set first, so it already holds the new list when buildPresentGrid runs.
		activity.presents = presents;
		
		activity.buildPresentGrid();	
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result)
	{
		onPresentsLoaded((List<QhRechargePresent>)result);
	}
}
