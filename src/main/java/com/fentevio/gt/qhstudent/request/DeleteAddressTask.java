/*
 * Deletes one common address. deleteAddress wraps the address id with RequestUtil.buildRequest and
 * executes it through the result callback's executor with a DeleteAddressCallback. It returns null
 * whether the call succeeds or fails.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes the address with addressId. Only the address id is sent, with no student id.
 */
class DeleteAddressTask extends CallbackTask {
    private final long addressId;
    private final ApplicationData appData;
    final StudentApi api;

    DeleteAddressTask(StudentApi api, ResultCallback callback, long addressId,  ApplicationData appData) {
        super(callback);
        this.api = api;
        this.addressId = addressId;
        this.appData = appData;
    }

    protected Void deleteAddress() {
        try {
            DeleteAddressCallback callback = new DeleteAddressCallback(this);
            JSONObject data = new JSONObject();
            try {
                data.put("id", addressId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // As in CreateAddressTask, the third argument is null, and the Void reply is null on
            // success too.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, null);
        } catch (ApiException e) {
            // Only ApiException is reported, through handleError with code 1. Other exceptions are
            // printed, so to the caller such a failure looks the same as a success.
            handleError(e, 1);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return deleteAddress();
    }
}
