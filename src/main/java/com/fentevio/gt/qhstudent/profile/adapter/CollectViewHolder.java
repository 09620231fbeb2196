/*
 * Caches the five child views of one collect row so getView does not look them up again on reuse.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectViewHolder
{
	public ImageView photo;
	
	public TextView teacherName;
	
	public TextView instrumentName;
	
	public ImageView gradeIcon;
	
	public TextView lessonCount;
	
	final CollectListAdapter adapter;
	
	CollectViewHolder(final CollectListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
