/*
 * Parses a single recharge record from the response data. parseRechargeRecord casts the data to
 * JSONObject, so data of any other type fails with a ClassCastException before
 * JsonParser.parseObject runs.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

class RechargeRecordParser extends BaseHttpResponseHandler {

	final RechargeRecordTask task;

	RechargeRecordParser(RechargeRecordTask task) {
		this.task = task;
	}

	@Override
	public Object parseData(Object data) {
		return parseRechargeRecord(data);
	}

	public QhRechargeRecord parseRechargeRecord(Object object) {
		return JsonParser.parseObject(QhRechargeRecord.class, (JSONObject) object);
	}

}
