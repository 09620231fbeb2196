/*
 * Parses the login reply into one QhStudentInfo with JsonParser.parseObject. The data is cast to
 * JSONObject, so a reply of any other type throws ClassCastException in parseStudentInfo.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

class LoginCallback extends BaseHttpResponseHandler {
    final LoginTask task;

    LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseStudentInfo(data);
    }

    public QhStudentInfo parseStudentInfo(Object data) {
        return JsonParser.parseObject(QhStudentInfo.class, (JSONObject) data);
    }

}
