/*
 * onSuccess casts its result to Void, so only a null result gets through, and forwards it to
 * onDefaultSet.
 */
package com.fentevio.gt.qhstudent.profile;

import android.widget.Toast;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

/**
 * Handles a newly set default address by reloading the list and showing a toast.
 */
class DefaultAddressCallback extends ResultCallback
{
	final MyAddressActivity activity;
	
	DefaultAddressCallback(final MyAddressActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void onDefaultSet(Void result)
	{
		// The reload is started before the toast appears; the toast does not wait for the reload
		// to finish.
		activity.loadAddresses();
		
		Toast.makeText(activity, R.string.address_delete_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object result)
	{
		onDefaultSet((Void)result);
	}
}
