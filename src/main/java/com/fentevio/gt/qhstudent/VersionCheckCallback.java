/*
 * Handles HomeActivity's version check. When the returned VersionInfo's isLatest() is true, it
 * shows a dialog with the update content, a "not now" button that does nothing and an "update now"
 * button that starts the download service. onPreExecute and handlerError have empty bodies, so the
 * check shows nothing while running and nothing when it fails.
 */
package com.fentevio.gt.qhstudent;

import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;

/**
 * 版本检测回调，有新版本的话显示更新弹窗
 */
class VersionCheckCallback extends ResultCallback {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity, BaseFragmentActivity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void handlerError(ApiException exception) {
    }

    public void onVersionChecked(VersionInfo versionInfo) {
        // When isLatest() returns false, no dialog is shown.
        if (versionInfo.isLatest()) {
            CommonDialogBuilder builder = new CommonDialogBuilder(activity).builder()
                    .setTitle(activity.getResources().getString(R.string.update_title))
                    .setMessage(versionInfo.getContent());
            builder.setNegativeButton(activity.getResources().getString(R.string.update_not_now),
                    new VersionDialogNoOpListener(this));
            builder.setPositiveButton(activity.getResources().getString(R.string.update_now), new UpdateClickListener(this,
                    versionInfo));
            builder.show();
        }

    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to VersionInfo; any other type throws ClassCastException.
        onVersionChecked((VersionInfo) o);
    }
}
