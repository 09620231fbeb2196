/*
 * Loads the recharge records of the current student. The student's id goes into a JSON body, and
 * the request is built with the shared application data. The callback's request executor then runs
 * it with a RechargeRecordListParser and the key "rechargeRecordList", and its result is returned
 * as the list. Any caught exception is reported to handleError and null is returned.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeRecordListTask extends CallbackTask {

    private final ApplicationData applicationData;

    RechargeRecordListTask(StudentApi service, ResultCallback resultCallback, ApplicationData applicationData) {
        super(resultCallback);
        this.service = service;
        this.applicationData = applicationData;
    }

    final StudentApi service;

    protected List<QhRechargeRecord> sendRequest(Void... params) {
        try {
            RechargeRecordListParser callback = new RechargeRecordListParser(RechargeRecordListTask.this);
            JSONObject postData = new JSONObject();
            try {
                // Needs student info on the application data; if it is null, the
                // NullPointerException skips the JSONException catch and ends as error 4000000.
                postData.put("studentId", applicationData.getmQhStudentInfo().getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(applicationData, postData), callback, "rechargeRecordList");
        } catch (ApiException e) {
            // Both catch paths return null; the error handed to handleError tells it apart.
            handleError(e, 1);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            handleError(new ApiException(4000000, e), 1);
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest((Void[]) params);
    }
}
