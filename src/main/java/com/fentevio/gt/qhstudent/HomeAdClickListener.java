/*
 * Opens the clicked ad's link in ActivityWebViewActivity, passing it under the WebViewUrl extra; a
 * click on an ad whose link is null does nothing.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.view.View;

import com.fentevio.gt.qhstudent.entity.QhAdsInfo;

/**
 * 广告的点击监听器
 */
class HomeAdClickListener implements View.OnClickListener {
    private final QhAdsInfo adInfo;
    final FragmentHome home;

    HomeAdClickListener(FragmentHome home, QhAdsInfo adInfo) {
        this.home = home;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View view) {
        if (adInfo.getHttpurl() != null) {
            // home.getActivity() is dereferenced here, so the fragment must still be attached to
            // its activity when the click arrives.
            Intent intent = new Intent(home.getActivity().getApplicationContext(), ActivityWebViewActivity.class);
            intent.putExtra("WebViewUrl", adInfo.getHttpurl());
            home.startActivity(intent);
        }
    }
}
