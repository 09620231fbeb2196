/*
 * Home-tab fragment that shows the student's class list in a WebView, built from the logged-in
 * student's id and the host HomeActivity's tab id. Each onStart re-reads both values, configures
 * the WebView, and either loads the list or, when no student is stored, opens LoginActivity for a
 * result. onActivityResult then loads the list after a successful login, switches to the profile
 * tab after a cancelled one, and passes a chosen address to the page's chooseAddressCallback. The
 * page's script reaches this fragment as "qhstudent".
 */
package com.fentevio.gt.qhstudent.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentevio.gt.qhstudent.HomeActivity;
import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseFragment;
import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.course.pay.ConfirmPayActivity;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.profile.MyAddressActivity;
import com.fentevio.gt.qhstudent.request.ApiUrls;

public class FragmentCourse extends BaseFragment {

	private static final String TAG = "WebViewUrl";
	private WebView mCourseWebview;
	private QhStudentInfo mQhStudentInfo;
	/**
	 * Sent as the type query parameter; onStart sets it from HomeActivity.getTabId.
	 */
	private String parType;
	// 登录页已打开，返回时onStart先于onActivityResult执行，不再重复打开
	private boolean loginShown;

	/**
	 * Requires onStart to have set mQhStudentInfo; with no student stored, getId throws
	 * NullPointerException.
	 */
	public void goToCourse() {
		String url = ApiUrls.pageBaseUrl + "/student-queryClasses?studentId="
				+ mQhStudentInfo.getId() + "&type=" + parType;
		Log.w(TAG, url);
		mCourseWebview.loadUrl(url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.fragment_course, container, false);
		mCourseWebview = (WebView) view.findViewById(R.id.courser_web);
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Request code that pairs the login screen with its branch in onActivityResult.
	 */
	public static final int REQUEST_CODE_LOGIN = 77;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onStart() {
		super.onStart();
		// These casts require the host to be a HomeActivity that is also a BaseFragmentActivity;
		// any other host throws ClassCastException.
		parType = ((HomeActivity) getActivity()).getTabId() ;
		mQhStudentInfo = ((BaseFragmentActivity) getActivity())
				.getApplicationData().getmQhStudentInfo();

		// The WebView is set up again with a new client on every start, so that client's dialog
		// always starts out null.
		mCourseWebview.getSettings().setJavaScriptEnabled(true);
		mCourseWebview.setWebViewClient(new MessageWebViewClient());
		mCourseWebview.getSettings().setSupportZoom(true);
		mCourseWebview.getSettings().setUseWideViewPort(true);
		mCourseWebview.getSettings().setLoadWithOverviewMode(true);
		mCourseWebview.setInitialScale(1);
		mCourseWebview.setWebChromeClient(new WebChromeClient());

		// For example, student id 42 and type "2" give pageBaseUrl +
		// "/student-queryClasses?studentId=42&type=2".
		if (mQhStudentInfo != null) {
			String url = ApiUrls.pageBaseUrl
					+ "/student-queryClasses?studentId=" + mQhStudentInfo.getId() + "&type=" + parType;
			Log.w(TAG, url);
			mCourseWebview.loadUrl(url);
			mCourseWebview.addJavascriptInterface(FragmentCourse.this,
					"qhstudent");
		} else if (!loginShown) {
			// The flag is set before the login screen starts, so another onStart while login is
			// still open does not launch it a second time.
			loginShown = true;
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared on any login result, success or not, so a later onStart can open login again.
		if (requestCode == REQUEST_CODE_LOGIN) {
			loginShown = false;
		}
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
			// The student is read again from application data here rather than from
			// mQhStudentInfo; if login stored no student, getId throws.
			String url = ApiUrls.pageBaseUrl
					+ "/student-queryClasses?studentId="
					+ ((BaseFragmentActivity) getActivity())
							.getApplicationData().getmQhStudentInfo().getId()
					+ "&type=" + parType;

			mCourseWebview.loadUrl(url);
			mCourseWebview.addJavascriptInterface(FragmentCourse.this,
					"qhstudent");
		}
		if (resultCode == Activity.RESULT_CANCELED
				&& requestCode == REQUEST_CODE_LOGIN) {
			// 取消登录，切换到我的页面
			((HomeActivity) getActivity()).checkTab(R.id.tab_radio_profile);
		}
		// The literal 7 matches the request code that chooseAddress uses.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 7) {
			String address = data.getStringExtra("choose_address");
			// 转义后放入JS字符串
			String escaped = String.valueOf(address).replace("\\", "\\\\").replace("'", "\\'");
			// Escaped as in the activity version: backslashes are doubled, then single quotes
			// escaped, and a null address becomes "null".
			mCourseWebview.loadUrl("javascript:chooseAddressCallback('"
					+ escaped + "')");
		}
	}

	public void chooseAddress() {
		// 打开选择地址的页面
		Intent intent = new Intent(getActivity(), MyAddressActivity.class);
		intent.putExtra("is_choose_address", true);
		startActivityForResult(intent, 7);
	}

	/**
	 * Passes the JSON string unchanged under the "AlPayEntity_Json" extra, with request code 777.
	 */
	public void aliPay(String aliPayEntityJson) {
		Intent intent = new Intent(getActivity(), ConfirmPayActivity.class);
		intent.putExtra("AlPayEntity_Json", aliPayEntityJson);
		startActivityForResult(intent, 777);
	}

	private class MessageWebViewClient extends WebViewClient {
		MessageDialog mProgressDialog = null;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// True means openOutside took the URL, so the WebView does not load it.
			return TeacherWebViewClient.openOutside(getActivity(), url);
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

			// getProgressDialog returns null while the fragment is detached, so the dialog may
			// still be null here; the next page start tries again.
			if (mProgressDialog != null) {
				mProgressDialog.show();
			}

			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * Returns true when it stepped back in the WebView history and false when there is no history,
	 * so the caller can fall back to its own back handling.
	 */
	public boolean goBack() {

		if (mCourseWebview.canGoBack()) {
			mCourseWebview.goBack();
			return true;
		}
		return false;
	}

}
