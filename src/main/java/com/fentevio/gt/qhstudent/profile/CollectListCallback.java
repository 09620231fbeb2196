/*
 * Shows the loaded collect list on MyCollectActivity. onSuccess casts the result and passes it to
 * showCollects, which refills the activity's collects list, notifies its adapter, and switches
 * between the empty tip and the list view.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.CollectInfo;

import java.util.List;

class CollectListCallback extends ResultCallback
{
	final MyCollectActivity activity;
	
	CollectListCallback(final MyCollectActivity activity, BaseActivity context)
	{
		super(context);
		this.activity = activity;
	}

	public void showCollects(List<CollectInfo> collects)
	{
		// The list is cleared and refilled in place, so anything holding this same list object
		// sees the new entries.
		activity.collects.clear();
		activity.collects.addAll(collects);
		activity.adapter.notifyDataSetChanged();
		
		// With 0 collects the tip is VISIBLE and the list INVISIBLE; with 1 or more it is the
		// reverse.
		activity.findViewById(R.id.CollectEmptyTipsView).setVisibility(activity.collects.size() == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.listView.setVisibility(activity.collects.size() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result)
	{
		showCollects((List<CollectInfo>)result);
	}
}
