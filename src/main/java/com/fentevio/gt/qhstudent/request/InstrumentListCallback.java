/*
 * Response handler for the instrument list request: parseData hands the raw response data to
 * JsonParser.parseList, which builds the QhInstrument list that the task returns.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.QhInstrument;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class InstrumentListCallback extends BaseHttpResponseHandler {

    final InstrumentListTask task;

    InstrumentListCallback(InstrumentListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseInstruments(data);
    }

    public List<QhInstrument> parseInstruments(Object data) {
        return JsonParser.parseList(QhInstrument.class, data);
    }
}
