/*
 * BroadcastReceiver whose onReceive body is empty, so any intent delivered to it causes no work.
 */
package com.fentevio.gt.qhstudent.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		
	}

}
