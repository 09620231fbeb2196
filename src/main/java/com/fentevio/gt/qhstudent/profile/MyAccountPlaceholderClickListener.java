package com.fentevio.gt.qhstudent.profile;

import android.view.View;

/**
 * No operation on the click event placeholder
 *
 */
class MyAccountPlaceholderClickListener implements View.OnClickListener {
	final MyAccountActivity activity;
	
	MyAccountPlaceholderClickListener(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

}
