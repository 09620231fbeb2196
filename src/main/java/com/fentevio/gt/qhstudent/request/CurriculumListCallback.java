/*
 * Turns the reply of the curriculum list request into a list of CollectInfo through
 * JsonParser.parseList; CurriculumListTask creates one for each load and passes it to the request
 * executor.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.CollectInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class CurriculumListCallback extends BaseHttpResponseHandler{
    final CurriculumListTask task;

    CurriculumListCallback(CurriculumListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseCurriculums(data);
    }

    public List<CollectInfo> parseCurriculums(Object data) {
        return JsonParser.parseList(CollectInfo.class, data);
    }
}
