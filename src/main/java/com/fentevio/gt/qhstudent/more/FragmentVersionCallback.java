/*
 * Receives the version-check result for FragmentMore. onSuccess casts it to VersionInfo and passes
 * it to the fragment's showVersionDialog; the activity only goes to ResultCallback.
 */
package com.fentevio.gt.qhstudent.more;

import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.VersionInfo;

class FragmentVersionCallback extends ResultCallback {

	final FragmentMore fragment;
	
	FragmentVersionCallback(FragmentMore fragment, BaseFragmentActivity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		handleVersion((VersionInfo) obj);
	}

	public void handleVersion(VersionInfo versionInfo) {
		fragment.showVersionDialog(versionInfo);
	}
}
