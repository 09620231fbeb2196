/*
 * On click, skips the rest of the splash flow: it opens HomeActivity and finishes MainActivity, so
 * pressing back does not return to the splash.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.view.View;

/**
 * splash界面点击事件的Listener
 */
class SplashClickListener implements View.OnClickListener {
    final MainActivity activity;

    SplashClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
