/*
 * Renames a student. loadStudentInfo puts studentId and studentName under "id" and "name", wraps
 * them with RequestUtil.buildRequest, and runs the request through the result callback's executor
 * with a ModifyStudentInfoCallback. doInBackground calls it with no arguments.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a new name for the student with this id. The result is the updated QhStudentInfo, or
 * null on any failure.
 */
class ModifyStudentInfoTask extends CallbackTask {
    final StudentApi api;
    private final long studentId;
    private final String studentName;
    private final ApplicationData appData;
    ModifyStudentInfoTask(StudentApi api, ResultCallback callback, long studentId, String studentName, ApplicationData appData){
        super(callback);
        this.api = api;
        this.studentId = studentId;
        this.studentName = studentName;
        this.appData = appData;
    }

    /**
     * The Void varargs are never read; doInBackground passes none.
     */
    protected QhStudentInfo loadStudentInfo(Void... params) {
        try {
            ModifyStudentInfoCallback callback = new ModifyStudentInfoCallback(this);
            JSONObject data = new JSONObject();
            try {
                data.put("id", studentId);
                data.put("name", studentName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // this.callback is the inherited result callback, distinct from the local reply parser
            // of the same name.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, "studentInfo");
        } catch (ApiException e) {
            // ApiException is handed to handleError with code 1, while any other exception is only
            // printed with no error report; both return null.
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
