/*
 * Copies each page title the WebView reports into the owning activity's title bar, logging it
 * under the ANDROID_LAB tag first.
 */
package com.fentevio.gt.qhstudent;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用网页标题设置标题栏的WebChromeClient
 */
class ActivityWebChromeClient extends WebChromeClient {
	final ActivityWebViewActivity activity;

	ActivityWebChromeClient(ActivityWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Log.d("ANDROID_LAB", "TITLE=" + title);
		// The activity's titleBar must already be bound before the first page reports a title,
		// because it is used here without a null check.
		activity.titleBar.setTitleText(title);
	}

}
