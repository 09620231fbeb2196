/*
 * After a successful registration, this callback restarts the shared countdown at 60 with the send
 * button disabled, shows a success toast and finishes RegisterActivity.
 */
package com.fentevio.gt.qhstudent;

import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

/**
 * 注册回调
 */
class RegisterSuccessCallback extends ResultCallback {
    final RegisterActivity activity;

    RegisterSuccessCallback(RegisterActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    public void onRegisterSuccess(Void result) {
        RegisterActivity.countdown = 60;
        activity.startCountdown();
        activity.sendCodeButton.setEnabled(false);
        Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess(Object o) {
        // The cast to Void succeeds only for a null result.
        onRegisterSuccess((Void) o);
    }
}
