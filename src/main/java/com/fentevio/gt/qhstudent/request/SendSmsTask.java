/*
 * Asks the server to send an SMS. The mobile number and type go into a JSON body, which
 * RequestUtil.buildRequest combines with the application data, and the callback's request executor
 * runs it with SendSmsCallback. The Void return type means the task result is always null. An
 * ApiException is passed to handleError; other exceptions are logged.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

class SendSmsTask extends CallbackTask {

    /**
     * Sent unchanged as the "mobile" field; no format check is made here.
     */
    private final String mobile;

    /**
     * Sent unchanged as the "type" field.
     */
    private final String type;

    private final ApplicationData applicationData;

    SendSmsTask(StudentApi studentApi, ResultCallback resultCallback, String mobile, String type, ApplicationData applicationData) {
        super(resultCallback);
        this.service = studentApi;
        this.mobile = mobile;
        this.type = type;
        this.applicationData = applicationData;
    }

    final StudentApi service;

    protected Void sendRequest(Void... params)
    {
        try
        {
            SendSmsCallback callback = new SendSmsCallback(SendSmsTask.this);
            JSONObject postData = new JSONObject();
            try {
                postData.put("mobile", mobile);
                postData.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(this.applicationData, postData), callback, null);
        } catch (ApiException e)
        {
            handleError(e, 1);
            return null;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest((Void[]) params);
    }
}
