/*
 * Handles the download button of MoreActivity's update dialog. It starts UpdateService with a
 * fixed app name under Key_App_Name and the VersionInfo URL under Key_Down_Url. The VersionInfo is
 * captured when the dialog is built, so the download uses the version that dialog showed.
 */
package com.fentevio.gt.qhstudent.more;

import android.content.Intent;
import android.view.View;

import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

class MoreUpdateDownloadListener implements View.OnClickListener {

    final MoreActivity activity;

    private final VersionInfo versionInfo;

    MoreUpdateDownloadListener(MoreActivity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(View v) {
        Intent startService = new Intent(activity, UpdateService.class);
        startService.putExtra("Key_App_Name", "QhStudent");
        startService.putExtra("Key_Down_Url",
                versionInfo.getUrl());
        activity.startService(startService);
    }
}
