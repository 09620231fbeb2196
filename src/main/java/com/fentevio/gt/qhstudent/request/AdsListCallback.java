/*
 * Parses the reply of the ads list request into a list of QhAdsInfo with JsonParser.parseList;
 * AdsListTask creates one for each load and passes it to the request executor.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.entity.QhAdsInfo;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class AdsListCallback extends BaseHttpResponseHandler{
    final AdsListTask task;

    AdsListCallback(AdsListTask task) {
        this.task = task;
    }

    @Override
    public Object parseData(Object data) {
        return parseAds(data);
    }

    public List<QhAdsInfo> parseAds(Object data) {
        return JsonParser.parseList(QhAdsInfo.class, data);
    }
}
