/*
 * Resets a password by sending mobile, newPassword and mcode through the callback's request
 * executor, with RequestUtil.buildRequest wrapping the JSON together with appData. doInBackground
 * delegates to submitResetPassword. The task result is always null because the parser returns
 * none.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordTask extends CallbackTask<Void, Void, Void> {

	final StudentApi api;

	private final String mobile;
	/**
	 * Sent under the key "newPassword". StudentApi.resetPassword passes its newPass argument here.
	 */
	private final String newPassword;
	private final String mcode;

	private final ApplicationData appData;

	ResetPasswordTask(StudentApi api, ResultCallback<Void, Void, Void> callback,
			String mobile, String newPassword, String mcode,
			ApplicationData appData) {
		super(callback);
		this.api = api;
		this.mobile = mobile;
		this.newPassword = newPassword;
		this.mcode = mcode;
		this.appData = appData;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return submitResetPassword(params);
	}

	protected Void submitResetPassword(Void... params) {

		Void result = null;
		try {
			ResetPasswordResponseParser parser = new ResetPasswordResponseParser(this);
			JSONObject request = new JSONObject();
			try {
				request.put("mobile", mobile);
				request.put("newPassword", newPassword);
				request.put("mcode", mcode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = callback.getRequestExecutor().execute(
							RequestUtil.buildRequest(appData, request), parser, null);
		} catch (ApiException e) {
			handleError(e, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
