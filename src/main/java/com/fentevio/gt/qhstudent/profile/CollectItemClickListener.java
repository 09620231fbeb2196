package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.entity.CollectInfo;

class CollectItemClickListener implements View.OnClickListener
{
	final MyCollectActivity activity;
	
	private final int position;
	
	/**
	 * The position is fixed when the listener is made, not looked up at click time.
	 */
	CollectItemClickListener(final MyCollectActivity activity, final int position)
	{
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{
		// Removes the item at the stored position in the current list; a shorter list makes get
		// throw.
		activity.removeCollect(((CollectInfo)activity.collects.get(position)).getId());
	}
}
