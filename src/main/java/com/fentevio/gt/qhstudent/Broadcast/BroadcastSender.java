/*
 * Static helper that hands an intent straight to Context.sendBroadcast so that registered
 * receivers get it.
 */
package com.fentevio.gt.qhstudent.Broadcast;

import android.content.Context;
import android.content.Intent;

public class BroadcastSender {
	/**
	 * 发送一个intent
	 * @param context
	 * @param intent
	 */
	public static void send(Context context, Intent intent) {
		context.sendBroadcast(intent);
	}
}
