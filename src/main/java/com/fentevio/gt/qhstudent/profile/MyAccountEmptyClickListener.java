/*
 * Click listener whose onClick does nothing; the account activity it stores is never read.
 */
package com.fentevio.gt.qhstudent.profile;

import android.view.View;

/**
 * No operation
 *
 */
class MyAccountEmptyClickListener implements View.OnClickListener {
	final MyAccountActivity activity;
	
	MyAccountEmptyClickListener(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

}
