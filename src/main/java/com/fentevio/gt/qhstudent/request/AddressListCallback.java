/*
 * Turns the reply of the address list request into a list of AddressInfo through
 * JsonParser.parseList; AddressListTask creates one for each load and passes it to the request
 * executor.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.AddressInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class AddressListCallback extends BaseHttpResponseHandler{
    final AddressListTask task;

    AddressListCallback(AddressListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseAddresses(data);
    }

    public List<AddressInfo> parseAddresses(Object data) {
        return JsonParser.parseList(AddressInfo.class, data);
    }
}
