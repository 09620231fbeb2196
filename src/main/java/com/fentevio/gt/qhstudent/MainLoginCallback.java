/*
 * Handles the silent auto-login at app start. On success it stores the student info and saves its
 * id, just as a manual login does. onPreExecute and handlerError are overridden with empty bodies,
 * so nothing the base ResultCallback does there runs, and a failure changes no state.
 */
package com.fentevio.gt.qhstudent;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;

/**
 * 刚进来的自动登录回调
 */
class MainLoginCallback extends ResultCallback {
    final MainActivity activity;

    MainLoginCallback(MainActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    public void onAutoLogin(QhStudentInfo studentInfo) {
        activity.getApplicationData().setmQhStudentInfo(studentInfo);
        IdPrefs.init(activity);
        IdPrefs.saveId(studentInfo.getId());
    }

    @Override
    public void handlerError(ApiException e) {
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object o) {
        onAutoLogin((QhStudentInfo) o);
    }
}
