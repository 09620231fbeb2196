/*
 * Feeds a two-row about list in which each row is inflated from view_button with an icon and a
 * title. Three arrays indexed by row position hold the background resource, the title string and
 * the activity to open. getCount follows titleIds, so all three arrays must keep the same length.
 * Rows are reused through a ViewHolder kept in the view tag, and a caller finds a tapped row's
 * target with getActivityClass.
 */
package com.fentevio.gt.qhstudent.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.more.AboutActivity;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

public class AboutListAdapter extends BaseAdapter {
	public AboutListAdapter(Context context) {
		this.context = context;
	}
	
	public Class<?> getActivityClass(int position) {
		if (position > activityClasses.length) {
			return null;
		}
		return activityClasses[position];
	}
	
	@Override 
	public int getCount() {
		return titleIds.length;
	}
	
	@Override 
	public Object getItem(int position) {
		return null;
	}
	
	@Override 
	public long getItemId(int position) {
		return 0;
	}

	@Override 
	public View getView(int index, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// A recycled row is dropped when its having a holder does not match the row's background
		// id, either positive with no holder or zero with one. With the current ids of -1, neither
		// case applies.
		if (v != null) {
		    ViewHolder holder = (ViewHolder)v.getTag();
		    if ((backgroundIds[index] > 0 && holder == null) || 
		    	(backgroundIds[index] == 0 && holder != null)){
		    	v = null;
		    }
		}
		
		ViewHolder holder;
		if (null == v) {
			holder = new ViewHolder(this);
		    LayoutInflater li = LayoutInflater.from(context);
		    v = li.inflate(R.layout.view_button, parent, false);
		    
		    holder.iconView = (TextView)v.findViewById(R.id.btn_icon);
		    holder.textView = (TextView)v.findViewById(R.id.btn_text);
		    v.setTag(holder);
		} else {
		    holder = (ViewHolder)v.getTag();
		}
		// A value of -1 leaves the layout's own icon background in place.
		if (-1 != backgroundIds[index]) {
		    holder.iconView.setBackgroundResource(backgroundIds[index]);
		}
		// Row 0 shows its title followed by the installed version name in full-width parentheses.
		if (0 == index) {
			holder.textView.setText(context.getString(titleIds[index]) + " （" + UpdateService.getVersionName(context) + "）");
		} else {
		    holder.textView.setText(titleIds[index]);
		}
		return v;
	}
	
	private Context context; 
	private int[] backgroundIds = { 
		-1,
		-1,
	};
	private int[] titleIds = { 
		R.string.check_new_version,
		R.string.give_me_five,
	};
	private Class<?>[] activityClasses = { 
		null,
		AboutActivity.class,
	};
}
