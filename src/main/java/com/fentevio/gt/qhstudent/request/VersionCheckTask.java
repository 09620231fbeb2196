/*
 * Sends versionCode as "versionNumber" inside the envelope from RequestUtil.buildRequest.
 * checkVersion executes the request through the result callback's executor with a
 * VersionCheckCallback and returns the parsed VersionInfo. doInBackground passes that on as the
 * task's result, or null on failure.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask extends CallbackTask {
    private final int versionCode;
    private final ApplicationData appData;
    final StudentApi api;

    VersionCheckTask(StudentApi api, ResultCallback callback, int versionCode, ApplicationData appData) {
        super(callback);
        this.api = api;
        this.versionCode = versionCode;
        this.appData = appData;
    }
    protected VersionInfo checkVersion(){
        try{
            VersionCheckCallback callback = new VersionCheckCallback(this);
            JSONObject data = new JSONObject();
            try {
                data.put("versionNumber", versionCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, "QhAppVersion");
        }catch (ApiException e) {
            // ApiException goes to handleError with code 1, while other exceptions are printed
            // only, so the caller gets null without an error report.
            handleError(e, 1);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkVersion();
    }
}
