/*
 * Handles the cancel button of FragmentMore's update dialog; its onClick does nothing.
 */
package com.fentevio.gt.qhstudent.more;

import android.view.View;

class FragmentUpdateCancelListener implements View.OnClickListener {

	final FragmentMore fragment;
	
	FragmentUpdateCancelListener(FragmentMore fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
