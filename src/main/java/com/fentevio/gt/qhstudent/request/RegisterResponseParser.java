/*
 * Handler for the register response. parseRegisterResult ignores the data and returns null, so the
 * task result is always null.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;

class RegisterResponseParser extends BaseHttpResponseHandler {

	final RegisterTask task;

	RegisterResponseParser(RegisterTask task) {
		this.task = task;
	}

	@Override
	public Object parseData(Object data) {
		return parseRegisterResult(data);
	}

	public Void parseRegisterResult(Object object) {
		return null;
	}

}
