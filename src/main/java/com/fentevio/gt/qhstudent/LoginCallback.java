/*
 * On a successful login, this callback stores the returned student info in the app data, saves its
 * id through IdPrefs, shows a success toast and closes LoginActivity with RESULT_OK.
 */
package com.fentevio.gt.qhstudent;

import android.app.Activity;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;

/**
 * 登录回调
 */
class LoginCallback extends ResultCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    public void onLoginSuccess(QhStudentInfo info) {
        activity.getApplicationData().setmQhStudentInfo(info);
        // init is called with this activity before saveId, so IdPrefs is set up before the id is
        // written.
        IdPrefs.init(activity);
        IdPrefs.saveId(info.getId());
        Toast.makeText(activity, activity.getString(R.string.LoginSuccess), Toast.LENGTH_SHORT).show();
        // 登入成功
        activity.finishWithResult(Activity.RESULT_OK);
    }

    @Override
    public void onSuccess(Object o) {
        onLoginSuccess((QhStudentInfo) o);
    }
}
