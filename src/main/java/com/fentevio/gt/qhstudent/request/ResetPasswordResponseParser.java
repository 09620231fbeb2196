/*
 * Handler for the reset-password response. parseResetPasswordResult discards the data and returns
 * null, so a successful reset yields null just as a failed one does.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class ResetPasswordResponseParser extends BaseHttpResponseHandler {

	final ResetPasswordTask task;

	ResetPasswordResponseParser(ResetPasswordTask task) {
		this.task = task;
	}

	@Override
	public Object parseData(Object data) {
		return parseResetPasswordResult(data);
	}

	public Void parseResetPasswordResult(Object object) {
		return null;
	}

}
