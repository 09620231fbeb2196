/*
 * Handles the cancel button of MoreActivity's update dialog; its onClick does nothing.
 */
package com.fentevio.gt.qhstudent.more;

import android.view.View;

class MoreUpdateCancelListener implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreUpdateCancelListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}

}
