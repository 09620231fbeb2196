/*
 * Supplies the app's plain activities with shared helpers: the application-wide ApplicationData
 * held by QhStudentApplication, a login check built on it, a new loading dialog on request, and
 * error display through ErrorDialogUtil. Each resume and pause is also reported to MobclickAgent
 * analytics, with a page start in onResume paired with a page end in onPause.
 */
package com.fentevio.gt.qhstudent.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.fentevio.gt.qhstudent.QhStudentApplication;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.ErrorDialogUtil;
import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

public abstract class BaseActivity extends Activity {
	private static final String TAG = "BaseActivity";

	/**
	 * The cast works only when the manifest's application class is QhStudentApplication; any other
	 * application class throws ClassCastException here.
	 */
	public ApplicationData getApplicationData() {
		QhStudentApplication application = (QhStudentApplication) getApplication();
		return application.getAppData();
	}

	private MessageDialog mProgressDialog = null;

	/**
	 * Each call builds a new dialog and overwrites the field, so callers must keep the returned
	 * instance to cancel the same dialog they showed.
	 */
	public MessageDialog getProgressDialog() {
		mProgressDialog = new MessageDialog(this, getString(R.string.loading));
		return mProgressDialog;
	}

	public String getStringFromResources(int resourceid) {
		String resuString = "";
		Resources res = getResources();
		resuString = res.getString(resourceid);
		if (resuString == null) {
			Log.d("error", "getString from    Resources error!!!");
			resuString = "";
		}
		return resuString;
	}

	/**
	 * Returns true in every case, telling the caller the error has been dealt with once the dialog
	 * is shown.
	 */
	public boolean handlerError(final ApiException error) {
		ErrorDialogUtil.show(this, error);
		return true;
	}

	/**
	 * A student counts as logged in only when the info exists and its id is positive; an id of 0
	 * or -1 gives false.
	 */
	public boolean isLogin() {
		final QhStudentInfo studentInfo = getApplicationData()
				.getmQhStudentInfo();
		if (studentInfo == null || studentInfo.getId() <= 0L) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	protected void onBroadcastReceive(int broadcastType, Intent intent) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name is fixed, so every subclass is recorded under the same page name.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

}
