/*
 * When the server confirms the code was sent, this callback sets the shared
 * RegisterActivity.countdown to 60, schedules the first tick and disables the send button until
 * RegisterCountdown re-enables it.
 */
package com.fentevio.gt.qhstudent;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.ResultCallback;

/**
 * 注册发送验证码的回调
 */
class RegisterCodeCallback extends ResultCallback {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    public void onCodeSent(Void result) {
        RegisterActivity.countdown = 60;
        activity.startCountdown();
        activity.sendCodeButton.setEnabled(false);
    }

    @Override
    public void onSuccess(Object o) {
        onCodeSent((Void) o);
    }
}
