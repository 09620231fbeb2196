/*
 * Gives expandable-list screens the same loading-dialog helper and back handling as the other base
 * activities, without analytics or application-data helpers.
 */
package com.fentevio.gt.qhstudent.base;

import android.app.ExpandableListActivity;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.net.MessageDialog;

public abstract class BaseExpandableListActivity extends ExpandableListActivity {
	
	private MessageDialog progressDialog = null;
	
	/**
	 * A new dialog replaces the field on each call, so keep the returned one to cancel it later.
	 */
	public MessageDialog getProgressDialog() {
		progressDialog = new MessageDialog(this, getString(R.string.loading));
		return progressDialog;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}
}
