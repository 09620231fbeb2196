/*
 * Converts an HTTP response into a result, reading the envelope value stored under dataKey.
 */
package com.fentevio.gt.qhstudent.net;

import org.apache.http.HttpResponse;

public interface ResponseHandler<Result> {
	public Result handleResponse(HttpResponse response, String dataKey);
}
