/*
 * Fetches the address list of one student. loadAddresses puts the student id under "id", wraps it
 * with RequestUtil.buildRequest, and runs it through the request executor taken from the result
 * callback, with an AddressListCallback parsing the reply into AddressInfo items. doInBackground
 * only delegates, so the task's result is that list, or null on failure.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.AddressInfo;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListTask extends CallbackTask {
    private final long studentId;
    private final ApplicationData appData;
    final StudentApi api;

    AddressListTask(StudentApi api, ResultCallback callback, long studentId, ApplicationData appData) {
        super(callback);
        this.api = api;
        this.studentId = studentId;
        this.appData = appData;
    }
    protected List<AddressInfo> loadAddresses(){
        try{
            AddressListCallback callback = new AddressListCallback(this);
            JSONObject data = new JSONObject();
            try {
                data.put("id", studentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, "addresseList");
        }catch (ApiException e) {
            handleError(e, 1);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadAddresses();
    }
}
