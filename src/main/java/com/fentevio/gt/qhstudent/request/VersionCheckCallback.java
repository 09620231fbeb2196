/*
 * Parses the version check reply into one VersionInfo with JsonParser.parseObject. The data is
 * cast to JSONObject first, so any other reply type throws ClassCastException there.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

class VersionCheckCallback extends BaseHttpResponseHandler {
    final VersionCheckTask task;

    VersionCheckCallback(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseVersion(data);
    }

    public VersionInfo parseVersion(Object data) {
        return JsonParser.parseObject(VersionInfo.class, (JSONObject) data);
    }

}
