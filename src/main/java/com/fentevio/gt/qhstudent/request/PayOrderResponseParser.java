/*
 * Response handler for the pay-order request. parseData ignores the data and always yields null,
 * so a successful call carries no payload.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class PayOrderResponseParser extends BaseHttpResponseHandler {

	final PayOrderTask task;

	PayOrderResponseParser(PayOrderTask task) {
		this.task = task;
	}

	@Override
	public Object parseData(Object data) {
		return parsePayOrderResult(data);
	}

	public Void parsePayOrderResult(Object object) {
		return null;
	}

}
