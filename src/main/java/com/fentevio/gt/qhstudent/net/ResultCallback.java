/*
 * Wraps an activity that is a BaseActivity or a BaseFragmentActivity, the only two types the
 * constructors accept, so the casts below hold. onPreExecute shows that activity's progress
 * dialog, and onSuccessed, handlerError and onCanceled each hide it again.
 */
package com.fentevio.gt.qhstudent.net;

import android.app.Activity;
import android.content.Context;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;

/**
 * Receives the outcome of one CallbackTask on the UI thread. It holds the URL the task posts to
 * and shows the activity's progress dialog while the request runs.
 */
public abstract class ResultCallback<Params, Progress, Result> {

	private final Activity activity;
	private String url;
	private MessageDialog progressDialog;

	public ResultCallback(BaseActivity activity) {
		this.activity = activity;
	}

	public ResultCallback(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A new executor is made on each call, posting to the url given to setUrl, so setUrl must come
	 * first.
	 */
	public HttpRequestExecutor getRequestExecutor() {
		return new HttpRequestExecutor(url);
	}

	public Context getContext() {
		return activity;
	}

	public void onPreExecute() {
		progressDialog = activity instanceof BaseActivity ? ((BaseActivity) activity).getProgressDialog()
				: ((BaseFragmentActivity) activity).getProgressDialog();
		progressDialog.show();
	}

	public abstract void onSuccess(Result result);

	public void onSuccessed() {
		dismissProgress();
	}

	public void handlerError(ApiException error) {
		dismissProgress();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).handlerError(error);
		} else {
			((BaseFragmentActivity) activity).handlerError(error);
		}
	}

	public void onCanceled() {
		dismissProgress();
	}

	public void onProgressUpdate(Progress... values) {
	}

	private void dismissProgress() {
		// The null check covers a callback that ends before onPreExecute ran.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
