/*
 * Response handler for the SMS request; parseData ignores the response body and always returns
 * null.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class SendSmsCallback extends BaseHttpResponseHandler {

    final SendSmsTask task;

    SendSmsCallback(SendSmsTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseResponse(data);
    }

    public Void parseResponse(Object data) {
        return null;
    }
}
