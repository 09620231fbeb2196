/*
 * Response handler for a single ticket: parseData casts the response data to JSONObject and maps
 * it to one QhStudentTicket with JsonParser.parseObject.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

class StudentTicketCallback extends BaseHttpResponseHandler {

    final StudentTicketTask task;

    StudentTicketCallback(StudentTicketTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseTicket(data);
    }

    public QhStudentTicket parseTicket(Object data) {
        // Data that is not a JSONObject makes this cast throw ClassCastException.
        return JsonParser.parseObject(QhStudentTicket.class, (JSONObject) data);
    }
}
