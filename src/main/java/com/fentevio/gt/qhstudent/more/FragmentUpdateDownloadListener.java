/*
 * Handles the download button of FragmentMore's update dialog. It starts UpdateService with a
 * fixed app name under Key_App_Name and the VersionInfo URL under Key_Down_Url.
 */
package com.fentevio.gt.qhstudent.more;

import android.content.Intent;
import android.view.View;

import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

class FragmentUpdateDownloadListener implements View.OnClickListener {

	final FragmentMore fragment;

	private final VersionInfo versionInfo;
	
	FragmentUpdateDownloadListener(FragmentMore fragment, VersionInfo versionInfo) {
		this.fragment = fragment;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(View v) {
		Intent startService = new Intent(fragment.getActivity(),
				UpdateService.class);
		startService.putExtra("Key_App_Name", "QhStudent");
		startService.putExtra("Key_Down_Url",
				versionInfo.getUrl());
		// Uses the fragment's current activity, so the fragment must still be attached when the
		// button is clicked.
		fragment.getActivity().startService(startService);
	}

}
