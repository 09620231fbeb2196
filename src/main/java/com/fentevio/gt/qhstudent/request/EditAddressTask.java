/*
 * Sends an address change for one address id as a JSON body. The body is combined with the shared
 * application data into a request, which the callback's request executor runs with
 * EditAddressCallback as handler. doInBackground is the entry point and forwards to sendRequest.
 * Its Void return type means the task result can only be null.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

class EditAddressTask extends CallbackTask {

    /**
     * Id of the address to change, sent as the "addressId" field.
     */
    private final long addressId;

    private final String address;

    private final ApplicationData applicationData;

    EditAddressTask(StudentApi studentApi, ResultCallback resultCallback, long addressId, String address, ApplicationData applicationData) {
        super(resultCallback);
        this.service = studentApi;
        this.addressId = addressId;
        this.address = address;
        this.applicationData = applicationData;
    }

    final StudentApi service;

    /**
     * An ApiException goes to handleError, and any other exception is logged and goes there as
     * code 4000000. Both paths return null.
     */
    protected Void sendRequest(Void... params)
    {
        try
        {
            EditAddressCallback callback = new EditAddressCallback(EditAddressTask.this);
            // put declares JSONException; if one is thrown it is only logged, and the request is
            // still sent with the fields added so far.
            JSONObject postData = new JSONObject();
            try {
                postData.put("addressId", addressId);
                postData.put("address", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The third argument is null here because EditAddressCallback does not parse the body.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(applicationData, postData), callback, null);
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
