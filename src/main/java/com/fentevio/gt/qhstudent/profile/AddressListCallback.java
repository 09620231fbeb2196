/*
 * Shows the loaded address list on MyAddressActivity. onSuccess casts the result and passes it to
 * showAddresses, which refills the activity's addresses list, notifies its adapter, and switches
 * between the empty tip and the list view.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.AddressInfo;

import java.util.List;

class AddressListCallback extends ResultCallback
{
	final MyAddressActivity activity;
	
	AddressListCallback(final MyAddressActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void showAddresses(List<AddressInfo> addresses)
	{
		// The list is cleared and refilled in place rather than replaced, so any holder of this
		// same list object sees the new entries.
		activity.addresses.clear();
		activity.addresses.addAll(addresses);
		activity.adapter.notifyDataSetChanged();
		
		// With 0 addresses the tip is VISIBLE and the list INVISIBLE; with 1 or more it is the
		// reverse.
		activity.findViewById(R.id.AddressEmptyTipsView).setVisibility(activity.addresses.size() == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.listView.setVisibility(activity.addresses.size() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result)
	{
		showAddresses((List<AddressInfo>)result);
	}
}
