/*
 * Edit-button listener for one address row. On click it opens AddAddressActivity through the
 * adapter's context and passes the address's id and text as extras.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.content.Intent;
import android.view.View;

import com.fentevio.gt.qhstudent.entity.AddressInfo;
import com.fentevio.gt.qhstudent.profile.AddAddressActivity;

class AddressEditClickListener implements View.OnClickListener
{
	final AddressListAdapter adapter;
	
	private final AddressInfo info;
	
	AddressEditClickListener(final AddressListAdapter adapter, final AddressInfo info)
	{
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View view)
	{
		Intent i = new Intent(adapter.context, AddAddressActivity.class);
		
		// The extra keys "AddressId" and "AddressDeltel" are the names the opened activity must
		// read them by.
		i.putExtra("AddressId", info.getId());
		i.putExtra("AddressDeltel", info.getAddress());
		
		adapter.context.startActivity(i);
	}
}
