package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class CollectCallback extends BaseHttpResponseHandler {
    final CollectTask task;

    CollectCallback(CollectTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseEmpty(data);
    }

    /**
     * Always returns null; the response payload is not read.
     */
    public Void parseEmpty(Object data) {
        return null;
    }
}
