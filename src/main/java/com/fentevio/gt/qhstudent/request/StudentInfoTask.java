/*
 * Loads one student's profile by id. doInBackground calls fetchStudentInfo, which sends a JSON
 * object holding only id through RequestUtil.buildRequest and the callback's request executor. The
 * reply is parsed with a StudentInfoParser under the key "studentInfo", and the resulting
 * QhStudentInfo is returned.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StudentInfoTask extends CallbackTask<Void, Void, QhStudentInfo> {

	final StudentApi api;
	/**
	 * Unlike the recharge and pay-order tasks, the id comes from the caller rather than from the
	 * student stored in appData.
	 */
	private final long studentId;
	private final ApplicationData appData;

	StudentInfoTask(StudentApi api, ResultCallback<Void, Void, QhStudentInfo> rc,
			long studentId, final ApplicationData appData) {
		super(rc);
		this.api = api;
		this.studentId = studentId;
		this.appData = appData;
	}

	@Override
	protected QhStudentInfo doInBackground(Void... params) {
		return fetchStudentInfo(params);
	}

	/**
	 * Returns null on failure. An ApiException is passed to handleError, and any other
	 * exception is only printed.
	 */
	protected QhStudentInfo fetchStudentInfo(Void... params) {
		QhStudentInfo response = null;
		try {
			StudentInfoParser parser = new StudentInfoParser(this);
			JSONObject request = new JSONObject();
			try {
				request.put("id", studentId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If execute throws, response keeps its initial null, and that null is what the task
			// returns.
			response = callback.getRequestExecutor().execute(
                            RequestUtil.buildRequest(appData, request),
                            parser, "studentInfo");

		} catch (ApiException e) {
			handleError(e, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
