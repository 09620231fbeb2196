/*
 * Click listener that ignores every click; the fragment it holds is never read.
 */
package com.fentevio.gt.qhstudent;

import android.view.View;

/**
 * 空的点击监听器
 */
class HomeNoOpClickListener implements View.OnClickListener {
    final FragmentHome home;

    HomeNoOpClickListener(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
    }
}
