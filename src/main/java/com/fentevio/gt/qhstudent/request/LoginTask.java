/*
 * Logs a student in. loadStudentInfo puts the mobile number and password into the request body,
 * wraps it with RequestUtil.buildRequest, and executes it through the result callback's executor,
 * with LoginCallback turning the reply into a QhStudentInfo. doInBackground returns that object,
 * or null when the login fails.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends CallbackTask {
    /**
     * Both credentials are kept as given and sent unchanged as "mobile" and "password" in the
     * body.
     */
    private final String mobile;
    private final String password;
    private final ApplicationData appData;
    final StudentApi api;

    LoginTask(StudentApi api, ResultCallback callback, String mobile, String password, ApplicationData appData) {
        super(callback);
        this.api = api;
        this.mobile = mobile;
        this.password = password;
        this.appData = appData;
    }

    /**
     * Passes the same key, "studentInfo", as ModifyStudentInfoTask, and LoginCallback parses the reply
     * as QhStudentInfo. ApiException goes to handleError; other exceptions are only printed.
     */
    protected QhStudentInfo loadStudentInfo() {
        try {
            // The local callback parses the reply, while this.callback is the inherited result
            // callback that supplies the executor.
            LoginCallback callback = new LoginCallback(this);
            JSONObject data = new JSONObject();
            try {
                data.put("mobile", mobile);
                data.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, "studentInfo");
        } catch (ApiException e) {
            handleError(e, 1);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadStudentInfo();
    }

}
