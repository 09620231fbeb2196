/*
 * AsyncTask that forwards its lifecycle to a ResultCallback: pre-execute and progress pass
 * straight through, and cancellation calls onCanceled. On completion, onSuccess then onSuccessed
 * run, or handlerError runs when handleError stored an error during the background work.
 * Subclasses report failures through handleError instead of throwing.
 */
package com.fentevio.gt.qhstudent.net;

import android.os.AsyncTask;

public abstract class CallbackTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	protected ResultCallback<Params, Progress, Result> callback;
	private ApiException error = null;

	public CallbackTask(ResultCallback<Params, Progress, Result> callback) {
		super();
		this.callback = callback;
	}

	/**
	 * The message is replaced with the localized messageId string only when the error type is
	 * 10001; any other type keeps its message. The error must carry a non-null ErrorInfo, and
	 * passing null clears any stored error.
	 */
	protected void handleError(ApiException error, int messageId) {
		if (error != null && error.getErrorInfo().getType() == 10001) {
			error.setMessage(callback.getContext().getString(
					messageId));
		}

		this.error = error;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		callback.onCanceled();
	}

	@Override
	protected void onPostExecute(Result result) {
		// Only the last error given to handleError counts; onSuccessed always follows onSuccess.
		if (this.error == null) {
			callback.onSuccess(result);
			callback.onSuccessed();
		} else {
			callback.handlerError(error);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.callback.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		super.onProgressUpdate(values);
		this.callback.onProgressUpdate(values);
	}

}
