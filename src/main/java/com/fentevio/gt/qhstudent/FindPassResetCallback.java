/*
 * After a successful password reset, this callback restarts the shared countdown at 60 with the
 * send button disabled, shows a success toast and closes FindPassActivity.
 */
package com.fentevio.gt.qhstudent;

import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

/**
 * 重置密码的回调
 */
class FindPassResetCallback extends ResultCallback {
    final FindPassActivity activity;

    FindPassResetCallback(FindPassActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    public void onResetSuccess(Void result) {
        FindPassActivity.instanceCount = 60;
        activity.startCountdown();
        activity.sendCodeButton.setEnabled(false);
        Toast.makeText(activity, "密码找回成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess(Object o) {
        // The cast to Void passes only for a null result, so a non-null result throws
        // ClassCastException.
        onResetSuccess((Void) o);
    }
}
