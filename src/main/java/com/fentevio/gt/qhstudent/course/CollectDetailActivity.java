/*
 * Shows a course's teacher introduction page in a WebView, built from the curriculum and teacher
 * ids in the launching intent, and lets the page's script reach this activity under the name
 * "qhstudent". A progress dialog tracks each page load, and link navigation goes through
 * TeacherWebViewClient.openOutside. Back, from either the hardware key or the title's back item,
 * first steps back through the WebView history and finishes only when there is none. For address
 * picking, chooseAddress opens the picker, and onActivityResult passes the chosen address to the
 * page's chooseAddressCallback function.
 */
package com.fentevio.gt.qhstudent.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentevio.gt.qhstudent.FragmentHome;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.profile.MyAddressActivity;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class CollectDetailActivity extends BaseActivity implements TitleClickListener{
	
	private static final String TAG = "WebViewUrl";
	private WebView mWebview;
	private int curriculumId;
	private int teacherid;
	
	private CommonTitle mCommonTitle;
	
	public static final String CURRICULUM_ID = "curriculumId";
	/**
	 * The key includes trailing spaces and is matched exactly, so senders must use this constant
	 * rather than a typed string.
	 */
	public static final String TEACHER_ID = "teacherid  ";
	
	@Override
	public void onTitleClick(int id) {
		if (id == 0) {
			if (mWebview.canGoBack()) {
				mWebview.goBack();
			} else {
				finish();
			}

		}

	}
	
	/**
	 * Raises the static FragmentHome.needRefresh flag before closing this screen.
	 */
	public void goToCourse()
	{
		FragmentHome.needRefresh = true;
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the key when the WebView goes back; after finish() the event
		// still passes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebview.canGoBack()) {
				mWebview.goBack();
				return true;
			} else {
				finish();
			}

		}

		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_detail);
		
		mCommonTitle = (CommonTitle) findViewById(R.id.title_course_detail);
		mCommonTitle.setOnTitleClickListener(this);
		
		// The title comes from the "instrumentName" extra and is null when that extra is missing.
		String title = getIntent().getStringExtra("instrumentName");
		mCommonTitle.setTitleText(title);
		
		mWebview = (WebView) findViewById(R.id.collect_detail_web);
		
		// A missing id defaults to 0 and still goes into the URL, giving curriculumId=0 or
		// teacherId=0.
		curriculumId = getIntent().getIntExtra(CURRICULUM_ID, 0);
		teacherid = getIntent().getIntExtra(TEACHER_ID, 0);
		
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.setWebViewClient(new MessageWebViewClient());
		mWebview.getSettings().setSupportZoom(true);
		mWebview.getSettings().setUseWideViewPort(true);
		mWebview.getSettings().setLoadWithOverviewMode(true);
		// Together with the wide viewport and overview mode, a scale of 1 lets the page open
		// zoomed out to fit the screen width.
		mWebview.setInitialScale(1);
		mWebview.setWebChromeClient(new WebChromeClient());
		// For example, curriculumId 12 and teacherid 5 give pageBaseUrl +
		// "/student-getTeacherIntroduce?curriculumId=12&teacherId=5".
		String url = ApiUrls.pageBaseUrl + "/student-getTeacherIntroduce?curriculumId="+curriculumId+"&teacherId="+teacherid;
		Log.w(TAG, url);
		mWebview.loadUrl(url);
		
		mWebview.addJavascriptInterface(
				CollectDetailActivity.this, "qhstudent");

	}
	
	/**
	 * The dialog is created on the first page start and then reused, so redirects and later loads
	 * show and cancel the same instance.
	 */
	private class MessageWebViewClient extends WebViewClient {

		MessageDialog mProgressDialog = null;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// True means openOutside took the URL and the WebView does not load it; false lets the
			// WebView load it.
			return TeacherWebViewClient.openOutside(CollectDetailActivity.this, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
			}

			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (mProgressDialog == null) {
				mProgressDialog = getProgressDialog();
			}

			mProgressDialog.show();
			super.onPageStarted(view, url, favicon);
		}

	}
	
	public static final String CHOOSE_ADDRESS = "choose_address";
	/**
	 * Request code that links the address picker's result back to this screen in onActivityResult.
	 */
	public static final int REQUEST_CODE_CHOOSE_ADDRESS = 7;

	public void chooseAddress() {
		// 打开选择地址的页面
		Intent intent = new Intent(this, MyAddressActivity.class);
		intent.putExtra("is_choose_address",true);
		startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the page unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS) {
                // 选择地址页面返回
                String address = data.getStringExtra(CHOOSE_ADDRESS);
                // 转义后放入JS字符串
                String escaped = String.valueOf(address).replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, so the added escapes are not
                // doubled again; O'Neil\St becomes O\'Neil\\St. A null address becomes the text
                // "null" through String.valueOf.
                mWebview.loadUrl("javascript:chooseAddressCallback('"+escaped+"')");
            }

        }
    }

}
