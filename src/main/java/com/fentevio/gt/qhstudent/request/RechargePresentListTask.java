/*
 * Fetches the recharge-present list for the student held in appData. doInBackground calls
 * fetchRechargePresents, which builds a request carrying only studentId and sends it through the
 * callback's request executor. The reply is parsed with a RechargePresentListParser, and the
 * executor is also given the key "rechargePresentList". The list it returns, or null after a
 * failure, becomes the task result.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhRechargePresent;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RechargePresentListTask extends CallbackTask<Void, Void, List<QhRechargePresent>> {

    final StudentApi api;
    private final ApplicationData appData;

    RechargePresentListTask(StudentApi api, ResultCallback<Void, Void, List<QhRechargePresent>> rc,
                    final ApplicationData appData) {
        super(rc);
        this.api = api;
        this.appData = appData;
    }

    @Override
    protected List<QhRechargePresent> doInBackground(Void... params) {
        return fetchRechargePresents(params);
    }

    /**
     * Returns null on any failure. An ApiException goes to handleError. Anything else is
     * printed and goes there as 4000000, including a failure to read the student from appData.
     */
    protected List<QhRechargePresent> fetchRechargePresents(Void... params) {
        List<QhRechargePresent> rechargePresents = null;
        try {
            RechargePresentListParser parser = new RechargePresentListParser(this);
            JSONObject request = new JSONObject();
            // A JSONException here is only printed, and the request then goes out without
            // studentId.
            try {
                request.put("studentId", appData.getmQhStudentInfo().getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The executor's return value is assigned directly, so if execute throws,
            // rechargePresents keeps its initial null.
            rechargePresents = callback.getRequestExecutor().execute(
                            RequestUtil.buildRequest(appData, request),
                            parser, "rechargePresentList");

        } catch (ApiException e) {
            handleError(e, 1);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(new ApiException(4000000, e), 1);
        }
        return rechargePresents;
    }
}
