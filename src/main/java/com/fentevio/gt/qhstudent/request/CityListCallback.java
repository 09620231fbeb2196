/*
 * Turns the reply of the open cities request into a list of CityInfo through JsonParser.parseList;
 * CityListTask creates one for each load and gives it to the request executor.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.CityInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

/**
 * 获取开通城市列表
 * 回调
 */
class CityListCallback extends BaseHttpResponseHandler {
    final CityListTask task;

    CityListCallback(CityListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseCities(data);
    }

    public List<CityInfo> parseCities(Object data) {
        return JsonParser.parseList(CityInfo.class, data);
    }

}
