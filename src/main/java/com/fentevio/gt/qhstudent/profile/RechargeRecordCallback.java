/*
 * Receives a recharge record for WalletRechargeActivity. onSuccess casts the result and passes it
 * to onRecordLoaded, which stores the record and then starts the payment.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;

class RechargeRecordCallback extends ResultCallback
{
	final WalletRechargeActivity activity;
	
	RechargeRecordCallback(final WalletRechargeActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void onRecordLoaded(QhRechargeRecord record)
	{
		// The record is stored before startPay, so the field is already filled when the payment
		// begins.
		activity.record = record;
		
		activity.startPay();
	}

	@Override
	public void onSuccess(Object result)
	{
		onRecordLoaded((QhRechargeRecord)result);
	}
}
