/*
 * Row click listener that keeps a list position and asks MyCollectActivity to remove the collect
 * at that position.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

class CollectItemClickListener implements View.OnClickListener
{
	final MyCollectActivity activity;
	
	private final int position;
	
	CollectItemClickListener(final MyCollectActivity activity, final int position)
	{
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{
		// The entry is looked up when the click happens, not when the listener is built.
		activity.removeCollect(activity.collects.get(position).getId());
	}
}
