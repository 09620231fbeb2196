/*
 * Turns the data of the recharge-present list response into a List of QhRechargePresent by handing
 * the raw object unchanged to JsonParser.parseList. The task that created the parser is kept in
 * task.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.QhRechargePresent;
import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class RechargePresentListParser extends BaseHttpResponseHandler {

    final RechargePresentListTask task;

    RechargePresentListParser(RechargePresentListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseRechargePresentList(data);
    }

    public List<QhRechargePresent> parseRechargePresentList(Object object) {
        return JsonParser.parseList(QhRechargePresent.class, object);
    }

}
