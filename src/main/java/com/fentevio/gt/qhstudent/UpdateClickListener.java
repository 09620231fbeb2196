/*
 * When "update now" is tapped, starts UpdateService with the app name QhStudent and the version's
 * download URL as extras. The context used to start it is the activity held by the owning
 * VersionCheckCallback.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.view.View;

import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

/**
 * 点击立刻更新的事件监听器
 */
class UpdateClickListener implements View.OnClickListener {
    private final VersionInfo version;
    final VersionCheckCallback versionCallback;

    UpdateClickListener(VersionCheckCallback versionCallback, VersionInfo version) {
        this.versionCallback = versionCallback;
        this.version = version;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(versionCallback.activity, UpdateService.class);
        intent.putExtra("Key_App_Name", "QhStudent");
        intent.putExtra("Key_Down_Url", version.getUrl());
        versionCallback.activity.startService(intent);
    }

}
