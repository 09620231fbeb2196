/*
 * Requests the list of QhAdsInfo for one student. loadAds sends the student id under "id" inside
 * the envelope built by RequestUtil.buildRequest, executes it with the executor held by the result
 * callback, and lets an AdsListCallback parse the reply. doInBackground returns that list, or null
 * on failure.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhAdsInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AdsListTask extends CallbackTask {
    private final long studentId;
    private final ApplicationData appData;
    final StudentApi api;

    AdsListTask(StudentApi api, ResultCallback callback, long studentId, ApplicationData appData) {
        super(callback);
        this.api = api;
        this.studentId = studentId;
        this.appData = appData;
    }
    protected List<QhAdsInfo> loadAds(){
        try{
            AdsListCallback callback = new AdsListCallback(this);
            JSONObject data = new JSONObject();
            try {
                data.put("id", studentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, data), callback, "adsList");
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
        return loadAds();
    }
}
