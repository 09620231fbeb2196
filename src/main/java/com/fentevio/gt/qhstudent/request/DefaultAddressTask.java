/*
 * Background task that marks one address as the student's default. It sends the student id and the
 * address id through the callback's request executor and parses the answer with
 * DefaultAddressCallback. It returns null in every case and reports failures through handleError.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultAddressTask extends CallbackTask {
    private final ApplicationData appData;
    private final long addressId;
    final StudentApi api;
    /**
     * The address id is sent as "id".
     */
    DefaultAddressTask(StudentApi api, ResultCallback callback, ApplicationData appData, long addressId) {
        super(callback);
        this.api = api;
        this.appData = appData;
        this.addressId = addressId;
    }

    /**
     * studentId is read from appData's student info, which must be set, or the
     * NullPointerException is printed and reported as error 4000000. Null is returned either way.
     */
    protected Void setDefaultAddress() {
        try {
            DefaultAddressCallback callback = new DefaultAddressCallback(this);
            JSONObject data = new JSONObject();
            // A failed put is only printed, and the request still goes out without that field.
            try {
                data.put("studentId", appData.getmQhStudentInfo().getId());
                data.put("id", addressId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is whatever DefaultAddressCallback parses, which is always null.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, null);
        } catch (ApiException e) {
            // Errors raised by the server or the executor pass through unchanged; the catch below
            // wraps all the rest.
            handleError(e, 1);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            handleError(new ApiException(4000000, ex), 1);
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return setDefaultAddress();
    }
}
