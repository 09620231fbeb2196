/*
 * Fetches the instrument list. sendRequest posts a fixed JSON body through the callback's request
 * executor, with InstrumentListCallback as handler and the key "instrumentList", and returns the
 * parsed QhInstrument list. An ApiException is passed to handleError and other exceptions are
 * logged; each failure path returns null, so callers must read null as no data.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhInstrument;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class InstrumentListTask extends CallbackTask {

    final StudentApi service;

    private final ApplicationData applicationData;

    InstrumentListTask(StudentApi service, ResultCallback resultCallback, ApplicationData applicationData) {
        super(resultCallback);
        this.service = service;
        this.applicationData = applicationData;
    }

    protected List<QhInstrument> sendRequest(Void... params)
    {
        try
        {
            InstrumentListCallback callback = new InstrumentListCallback(InstrumentListTask.this);
            JSONObject postData = new JSONObject();
            try {
                postData.put("id", 7);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The value returned is the list that InstrumentListCallback produced with parseList.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(applicationData, postData), callback, "instrumentList");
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
