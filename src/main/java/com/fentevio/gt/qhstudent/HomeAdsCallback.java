/*
 * Receives the ad list for FragmentHome, stores it in the fragment's adList and calls showAds; a
 * null or empty result leaves the earlier ads and display unchanged.
 */
package com.fentevio.gt.qhstudent;

import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.entity.QhAdsInfo;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import java.util.List;

/**
 * 广告回调
 */
class HomeAdsCallback extends ResultCallback {
    final FragmentHome home;

    HomeAdsCallback(FragmentHome home, BaseFragmentActivity base) {
        super(base);
        this.home = home;
    }

    public void onAdsLoaded(List<QhAdsInfo> ads) {
        if (ads != null && ads.size() > 0) {
            home.adList = ads;
            home.showAds();
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Raw cast: the elements are taken to be QhAdsInfo without any check.
        onAdsLoaded((List) o);
    }
}
