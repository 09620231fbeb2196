/*
 * Loads the list of open cities as CityInfo objects. Unlike the other list tasks it needs no
 * student id, and doInBackground returns the list or null on failure.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.ApiException;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.CityInfo;

import java.util.List;

/**
 * 获取开通城市列表
 */
class CityListTask extends CallbackTask {
    private final ApplicationData appData;
    final StudentApi api;


    CityListTask(StudentApi api, ResultCallback callback, ApplicationData appData) {
        super(callback);
        this.api = api;
        this.appData = appData;
    }

    protected List<CityInfo> loadCities() {
        try {
            CityListCallback callback = new CityListCallback(this);
            // No parameters are sent, so the envelope from RequestUtil.buildRequest gets a null
            // body beside clientSID.
            return this.callback.getRequestExecutor().execute(RequestUtil.buildRequest(appData, null), callback, "cities");
        } catch (ApiException e) {
            // Only ApiException reaches handleError; other exceptions are printed and the task
            // yields null with no report.
            handleError(e, 1);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCities();
    }
}
