/*
 * Base for FragmentActivity screens, mirroring BaseActivity: it resolves the shared
 * ApplicationData from QhStudentApplication, decides login from the stored student info, shows
 * ApiException errors through ErrorDialogUtil and hands out loading dialogs. MobclickAgent gets
 * only session resume and pause calls here, with no page names.
 */
package com.fentevio.gt.qhstudent.base;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.fentevio.gt.qhstudent.QhStudentApplication;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.ErrorDialogUtil;
import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

public abstract class BaseFragmentActivity extends FragmentActivity {
	
	public boolean handlerError(final ApiException error) {
		ErrorDialogUtil.show(this, error);
		return true;
	}

	
	public ApplicationData getApplicationData()
	{
		QhStudentApplication application = (QhStudentApplication)getApplication();
		return application.getAppData();
	}


	
	/**
	 * Logged in means the student info is present with a positive id; null info or an id of 0
	 * returns false.
	 */
	public boolean isLogin()
	{
		final QhStudentInfo loginStudent = getApplicationData().getmQhStudentInfo();
		if(loginStudent == null|| loginStudent.getId() <=0L)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	
	private MessageDialog progressDialog = null;
	
	/**
	 * Builds a new dialog on every call; the field keeps only the latest one.
	 */
	public MessageDialog getProgressDialog() {
		progressDialog = new MessageDialog(BaseFragmentActivity.this,
				getString(R.string.loading));
		return progressDialog;
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
