/*
 * Response parser for removing a course from the student's favourites. Nothing in the reply is
 * needed, so the parsed result is always null.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class RemoveCollectCallback extends BaseHttpResponseHandler {
    final RemoveCollectTask task;

    RemoveCollectCallback(RemoveCollectTask task) {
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
