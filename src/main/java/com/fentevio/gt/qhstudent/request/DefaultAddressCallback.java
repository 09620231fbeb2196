/*
 * Reply handler for setting the default address. parseData discards the reply data and always
 * returns null, so success yields no value.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class DefaultAddressCallback extends BaseHttpResponseHandler {
    final DefaultAddressTask task;

    DefaultAddressCallback(DefaultAddressTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseEmpty(data);
    }

    public Void parseEmpty(Object data) {
        return null;
    }
}
