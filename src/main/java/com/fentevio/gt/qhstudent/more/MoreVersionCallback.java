/*
 * Routes a successful version-check result to MoreActivity: onSuccess casts it to VersionInfo and
 * passes it to showVersionDialog. The context goes to ResultCallback's constructor.
 */
package com.fentevio.gt.qhstudent.more;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.VersionInfo;

class MoreVersionCallback extends ResultCallback {

	final MoreActivity activity;
	
	MoreVersionCallback(MoreActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleVersion((VersionInfo) obj);
	}

	public void handleVersion(VersionInfo versionInfo) {
		activity.showVersionDialog(versionInfo);
	}
}
