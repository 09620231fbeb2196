/*
 * Click listener holding a MyCollectActivity; tapping a view it is set on has no effect.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

class CollectClickListener implements View.OnClickListener
{
	final MyCollectActivity activity;

	CollectClickListener(final MyCollectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{

	}
}
