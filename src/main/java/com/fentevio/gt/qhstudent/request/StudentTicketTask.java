package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the ticket with the given code to the current student and returns it.
 */
class StudentTicketTask extends CallbackTask {

    private final ApplicationData applicationData;

    private final String code;

    StudentTicketTask(StudentApi service, ResultCallback resultCallback, ApplicationData applicationData, String code) {
        super(resultCallback);
        this.service = service;
        this.applicationData = applicationData;
        this.code = code;
    }

    final StudentApi service;

    protected QhStudentTicket sendRequest(Void... params) {
        try {
            StudentTicketCallback callback = new StudentTicketCallback(StudentTicketTask.this);
            JSONObject postData = new JSONObject();
            try {
                // Student info must be non-null. Otherwise the NullPointerException is logged by
                // the outer catch and reported as error 4000000.
                postData.put("studentId", applicationData.getmQhStudentInfo().getId());
                postData.put("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On any caught exception the caller gets the error, not a ticket.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(applicationData, postData), callback, "studentTicket");
        } catch (ApiException e) {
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
