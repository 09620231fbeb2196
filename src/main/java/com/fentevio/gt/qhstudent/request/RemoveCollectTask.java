/*
 * Background task that removes one course from the student's favourites. It sends studentId and
 * curriculumId, lets RemoveCollectCallback parse the reply to null, and returns null on success
 * and failure alike. Failures are reported through handleError.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消收藏
 */
class RemoveCollectTask extends CallbackTask {
    private final ApplicationData appData;
    private final long curriculumId;
    final StudentApi api;
    RemoveCollectTask(StudentApi api, ResultCallback callback, ApplicationData appData, long curriculumId) {
        super(callback);
        this.api = api;
        this.appData = appData;
        this.curriculumId = curriculumId;
    }

    /**
     * studentId comes from appData's student info, which must be set, or the NullPointerException
     * is printed and reported as error 4000000. Null is returned either way.
     */
    protected Void removeCollect() {
        try {
            RemoveCollectCallback callback = new RemoveCollectCallback(this);
            JSONObject data = new JSONObject();
            // A failed put is only printed, and the request still goes out missing that field.
            try {
                data.put("studentId", appData.getmQhStudentInfo().getId());
                data.put("curriculumId", curriculumId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, null);
        } catch (ApiException e) {
            // Errors raised by the server or the executor keep their own code; other exceptions
            // are wrapped below as 4000000.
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
        // The params are ignored; the course comes from the field and the student from appData.
        return removeCollect();
    }
}
