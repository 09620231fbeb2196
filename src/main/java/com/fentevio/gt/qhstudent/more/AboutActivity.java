/*
 * Shows a screen with a title bar and a WebView that loads ApiUrls.aboutUrl with JavaScript on and
 * the page laid out to fit the view width. ProgressWebViewClient borrows this activity's progress
 * dialog to show page loading. Title bar item 0 closes the screen.
 */
package com.fentevio.gt.qhstudent.more;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements TitleClickListener {

	private WebView webView;

	private CommonTitle titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		titleBar = (CommonTitle) findViewById(R.id.common_title_bar);
		titleBar.setOnTitleClickListener(this);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProgressWebViewClient(AboutActivity.this));
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Together with the wide viewport and overview mode set above, this makes the page start
		// zoomed out.
		webView.setInitialScale(1);
		webView.setWebChromeClient(new WebChromeClient());
		Log.w("WebViewUrl", ApiUrls.aboutUrl);
		webView.loadUrl(ApiUrls.aboutUrl);
	}

	@Override
	public void onTitleClick(int id) {
		// Only id 0 is handled, and it finishes the activity; any other id is ignored.
		switch (id) {
		case 0:
			finish();
			break;

		default:
			break;
		}
	}
}
