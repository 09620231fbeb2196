/*
 * Result callback for the coupon list: it copies the returned tickets into the activity's tickets
 * list, tells the adapter to redraw, and switches between the empty hint and the list view.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;

import java.util.List;

/**
 * Coupon list callback
 *
 */
class DiDiJuanCallback extends ResultCallback {
	final DiDiJuanActivity activity;
	
	DiDiJuanCallback(DiDiJuanActivity activity, BaseActivity baseActivity){
		super(baseActivity);
		this.activity = activity;
	}
	
	public void showTickets(List<QhStudentTicket> result){
        activity.tickets.clear();
        activity.tickets.addAll(result);
        // An empty result shows the hint and hides the list; any ticket reverses that, and
        // INVISIBLE keeps each view's space in the layout.
        activity.adapter.notifyDataSetChanged();
        
        (activity.findViewById(R.id.hint_ticket))
        .setVisibility(activity.tickets.size() == 0?View.VISIBLE: View.INVISIBLE);
        activity.listView
         .setVisibility(activity.tickets.size() == 0?View.INVISIBLE: View.VISIBLE);
	}
	
	@Override
	public void onSuccess(Object o) {
		showTickets((List<QhStudentTicket>) o);
	}

}
