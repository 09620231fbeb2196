/*
 * Drives the page-loading UI of ActivityWebViewActivity. A progress dialog, fetched once from the
 * activity, is shown when a page starts and cancelled when it finishes. Link clicks are routed
 * through TeacherWebViewClient.openOutside, and a load error replaces the page with a bundled
 * error page.
 */
package com.fentevio.gt.qhstudent;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.course.TeacherWebViewClient;

/**
 * WebView
 */
class ActivityWebViewClient extends WebViewClient {
	final ActivityWebViewActivity activity;
	/**
	 * Created on the first page start and then reused, so this client never holds more than one
	 * dialog.
	 */
	MessageDialog progressDialog = null;

	ActivityWebViewClient(ActivityWebViewActivity activity) {
		this.activity = activity;
	}

	/** Only the app's own pages stay in this WebView, which exposes the activity to scripts. */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Whatever openOutside returns is passed back to the WebView; true stops the WebView from
		// loading the URL itself.
		return TeacherWebViewClient.openOutside(activity, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Guards against a finish event that arrives before any start event has created the
		// dialog.
		if (progressDialog != null)
			progressDialog.cancel();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (progressDialog == null)
			progressDialog = activity.getProgressDialog();
		progressDialog.show();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
		// A toast is shown first, then the asset error page is loaded and keepHistory is set on
		// the activity.
		activity.webView.loadUrl("file:///android_asset/errorpage/error.html");
		activity.keepHistory = true;
	}
}
