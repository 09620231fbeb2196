/*
 * Parses the response to a student-info change into a QhStudentInfo for ModifyStudentInfoTask.
 * JsonParser fills the object's fields by name from the JSON object the response carries.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

class ModifyStudentInfoCallback extends BaseHttpResponseHandler {
    final ModifyStudentInfoTask task;

    ModifyStudentInfoCallback(ModifyStudentInfoTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseStudentInfo(data);
    }

    /**
     * data must be a JSONObject. Any other type throws ClassCastException here, before JsonParser
     * runs.
     */
    public QhStudentInfo parseStudentInfo(Object data) {
        return JsonParser.parseObject(QhStudentInfo.class, (JSONObject) data);
    }

}
