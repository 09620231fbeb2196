/*
 * Loads the tickets of the current student. The student's id is put in a JSON body, the request is
 * built with the shared application data, and the callback's request executor runs it with
 * StudentTicketListCallback under the key "studentTicketList". The parsed list is returned. An
 * ApiException goes to handleError unchanged, while any other exception is logged and wrapped as
 * error 4000000; both paths return null.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StudentTicketListTask extends CallbackTask {

    /**
     * Supplies the student id and is passed to RequestUtil.buildRequest.
     */
    private final ApplicationData applicationData;

    StudentTicketListTask(StudentApi service, ResultCallback resultCallback, ApplicationData applicationData) {
        super(resultCallback);
        this.service = service;
        this.applicationData = applicationData;
    }

    final StudentApi service;

    protected List<QhStudentTicket> sendRequest(Void... params)
    {
        try
        {
            StudentTicketListCallback callback = new StudentTicketListCallback(StudentTicketListTask.this);
            JSONObject postData = new JSONObject();
            try {
                // Student info must be non-null. A NullPointerException here is not a
                // JSONException, so it passes the inner catch, reaches catch (Exception), is
                // logged and reported as error 4000000.
                postData.put("studentId", applicationData.getmQhStudentInfo().getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An ApiException from execute lands in the first catch and is not wrapped as error
            // 4000000.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(applicationData, postData), callback, "studentTicketList");
        } catch (ApiException e)
        {
            handleError(e, 1);
            return null;
        } catch (Exception e)
        {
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
