/*
 * Reacts to a cancelled collect. onSuccess passes the result to onCancelled, which reloads the
 * collect list on MyCollectActivity.
 */
package com.fentevio.gt.qhstudent.profile;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

class CollectCancelCallback extends ResultCallback
{
	final MyCollectActivity activity;
	
	CollectCancelCallback(final MyCollectActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void onCancelled(Void result)
	{
		activity.loadCollects();
	}

	@Override
	public void onSuccess(Object result)
	{
		// This cast succeeds only when the result is null; any other object throws
		// ClassCastException.
		onCancelled((Void)result);
	}
}
