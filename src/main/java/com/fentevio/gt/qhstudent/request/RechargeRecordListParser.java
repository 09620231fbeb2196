/*
 * Converts the recharge-record list response data into a List of QhRechargeRecord by passing the
 * data object unchanged to JsonParser.parseList. It keeps a reference to the
 * RechargeRecordListTask that built it.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.util.JsonParser;

import java.util.List;

class RechargeRecordListParser extends BaseHttpResponseHandler {

	final RechargeRecordListTask task;

	RechargeRecordListParser(RechargeRecordListTask task) {
		this.task = task;
	}

	@Override
	public Object parseData(Object data) {
		return parseRechargeRecordList(data);
	}

	public List<QhRechargeRecord> parseRechargeRecordList(Object object) {
		return JsonParser.parseList(QhRechargeRecord.class, object);
	}

}
