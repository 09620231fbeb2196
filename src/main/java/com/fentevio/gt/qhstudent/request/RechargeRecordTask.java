/*
 * Submits a recharge for the student in appData and returns the record parsed from the reply.
 * doInBackground calls fetchRechargeRecord, which sends studentId, rechargeAmount as "recharge"
 * and arrivalAmount as "arrivalamount". The reply is parsed by a RechargeRecordParser, with
 * "rechargeRecord" as the executor key. Both amounts are ints and go into the JSON unchanged.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeRecordTask extends CallbackTask<Void, Void, QhRechargeRecord> {

    final StudentApi api;

    private final ApplicationData appData;
    /**
     * Sent as the "recharge" field. StudentApi.requestRechargeRecord passes its money argument
     * here.
     */
    private final int rechargeAmount;
    /**
     * Sent under the all-lower-case key "arrivalamount", so the key spelling differs from this
     * field's name.
     */
    private final int arrivalAmount;

    RechargeRecordTask(StudentApi api, ResultCallback<Void, Void, QhRechargeRecord> rc,
            ApplicationData appData, int rechargeAmount, int arrivalAmount) {
        super(rc);
        this.api = api;
        this.appData = appData;
        this.rechargeAmount = rechargeAmount;
        this.arrivalAmount = arrivalAmount;
    }

    @Override
    protected QhRechargeRecord doInBackground(Void... params) {
        return fetchRechargeRecord(params);
    }

    /**
     * Returns null on any failure. An ApiException goes to handleError. Any other exception,
     * including one from reading the student in appData, is printed and goes there as 4000000.
     */
    protected QhRechargeRecord fetchRechargeRecord(Void... params) {

        QhRechargeRecord rechargeRecord = null;
        try {
            RechargeRecordParser parser = new RechargeRecordParser(this);
            JSONObject request = new JSONObject();
            // If a put throws a JSONException, the later fields are skipped but the request is
            // still sent. An exception from reading the student escapes this catch and reaches the
            // outer one.
            try {
                request.put("studentId", appData.getmQhStudentInfo().getId());
                request.put("recharge", rechargeAmount);
                request.put("arrivalamount", arrivalAmount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            rechargeRecord = callback.getRequestExecutor().execute(
                            RequestUtil.buildRequest(appData, request), parser,
                            "rechargeRecord");
        } catch (ApiException e) {
            handleError(e, 1);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(new ApiException(4000000, e), 1);
        }

        return rechargeRecord;
    }

}
