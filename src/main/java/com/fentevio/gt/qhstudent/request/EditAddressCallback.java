/*
 * Response handler for the address edit request; parseData always yields null, so the request
 * finishes with no parsed result.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class EditAddressCallback extends BaseHttpResponseHandler {

    final EditAddressTask task;

    EditAddressCallback(EditAddressTask task) {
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
