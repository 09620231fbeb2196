/*
 * Forwards each received broadcast to its BaseFragment's onBroadcastReceive, passing the integer
 * "Broadcast_QhStudent_Type" extra along with the whole intent.
 */
package com.fentevio.gt.qhstudent.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentBroadcastReceiver extends BroadcastReceiver {
	final BaseFragment fragment;

	FragmentBroadcastReceiver(BaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When the extra is absent the type is -1, so handlers should read -1 as no type given.
		int broadcastType = intent.getIntExtra(
				"Broadcast_QhStudent_Type", -1);
		fragment.onBroadcastReceive(broadcastType, intent);
	}

}
