/*
 * Click handler that starts a phone call to the number in R.string.service_phone. The fragment
 * both reads the string and launches the call intent.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打客服电话的点击监听器
 */
class CallListener implements View.OnClickListener {
    final FragmentHome home;

    CallListener(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + home.getString(R.string.service_phone)));
        home.startActivity(intent);
    }
}
