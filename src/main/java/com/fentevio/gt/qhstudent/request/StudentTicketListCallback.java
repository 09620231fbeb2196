/*
 * Response handler for the ticket list request: parseData passes the raw data to
 * JsonParser.parseList, and the resulting QhStudentTicket list is what StudentTicketListTask
 * returns.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class StudentTicketListCallback extends BaseHttpResponseHandler {

    final StudentTicketListTask task;

    StudentTicketListCallback(StudentTicketListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseTickets(data);
    }

    public List<QhStudentTicket> parseTickets(Object data) {
        return JsonParser.parseList(QhStudentTicket.class, data);
    }
}
