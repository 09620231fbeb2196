/*
 * WebViewClient for AboutActivity that shows the activity's progress dialog when a page starts
 * loading and cancels it when the page finishes.
 */
package com.fentevio.gt.qhstudent.more;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentevio.gt.qhstudent.net.MessageDialog;

/**
 * WebView自定义的WebViewClient,加入了ProgressDialog
 */
class ProgressWebViewClient extends WebViewClient {

  	final AboutActivity activity;
	
	/**
	 * Fetched from the activity on the first page start and reused for later pages. It stays null
	 * until then, which is why onPageFinished checks it.
	 */
	MessageDialog progressDialog = null;

	ProgressWebViewClient(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (null != progressDialog) {
			progressDialog.cancel();
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(null==progressDialog){
			progressDialog = activity.getProgressDialog();
		}
		progressDialog.show();
		super.onPageStarted(view, url, favicon);
	}
}
