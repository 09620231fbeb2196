/*
 * Handles any message by deciding how the splash ends. If UpdateVersionPrefs reports a version
 * change, it builds the guide pages and makes them visible. Otherwise it opens HomeActivity and
 * finishes MainActivity. The message's content is never read.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fentevio.gt.qhstudent.prefs.UpdateVersionPrefs;

/**
 * 界面切换handler
 */
class SplashHandler extends Handler {
    final MainActivity activity;

    SplashHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateVersionPrefs.init(activity.getApplicationContext());
        if (UpdateVersionPrefs.checkVersionChanged()) {
            activity.initGuidePages();
            // 显示引导页
            activity.guidePager.setVisibility(View.VISIBLE);
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        }
    }
}
