/*
 * Empty click handler for the update dialog's "not now" button; it keeps the callback reference
 * but never reads it.
 */
package com.fentevio.gt.qhstudent;

import android.view.View;

/**
 * 不做任何处理
 */
class VersionDialogNoOpListener implements View.OnClickListener {
    final VersionCheckCallback versionCallback;

    VersionDialogNoOpListener(VersionCheckCallback versionCallback) {
        this.versionCallback = versionCallback;
    }

    @Override
    public void onClick(View view) {
    }
}
