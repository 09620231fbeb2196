/*
 * Submits one address string for the current student. The student id is read from appData at call
 * time rather than passed in, then put under "id" with the address, wrapped by
 * RequestUtil.buildRequest and executed with a CreateAddressCallback. doInBackground returns the
 * Void result, which is null in every case.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交地址
 */
class CreateAddressTask extends CallbackTask {
    private final ApplicationData appData;
    private final String address;
    final StudentApi api;

    CreateAddressTask(StudentApi api, ResultCallback callback, ApplicationData appData, String address) {
        super(callback);
        this.api = api;
        this.appData = appData;
        this.address = address;
    }

    /**
     * Returns null on success as well as on failure; a failure goes to handleError. If appData or
     * its student info is null, the NullPointerException is caught below, printed, and reported
     * as error 4000000.
     */
    protected Void createAddress() {
        try {
            CreateAddressCallback callback = new CreateAddressCallback(this);
            JSONObject data = new JSONObject();
            try {
                // The student info in appData must be set before the task runs, since the id comes
                // from there and not from a constructor argument.
                data.put("id", appData.getmQhStudentInfo().getId());
                data.put("address", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null third argument is passed here; the reply is discarded by
            // CreateAddressCallback in any case.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, null);
        } catch (ApiException e) {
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
        return createAddress();
    }
}
