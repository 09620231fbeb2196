/*
 * Holds the parsed envelope of a server reply: the error message, the error code, the success
 * flag, and the value stored under a caller-chosen data key. BaseHttpResponseHandler calls parse
 * once per response and then reads these fields through the getters.
 */
package com.fentevio.gt.qhstudent.net;

import com.fentevio.gt.qhstudent.widget.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	public String dataKey = "";

	private String errMsg;
	private String errCode;
	private int isSuccess;
	private Object data;

	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * Invalid JSON is logged and fails with code 3000000, the JSON error.
	 */
	public void parse(String json, String dataKey) {
		this.dataKey = dataKey;
		try {
			JSONObject jsonObj = new JSONObject(json);
			errMsg = JsonHelper.getString(jsonObj, "errMsg", null);
			errCode = JsonHelper.getString(jsonObj, "errCode", null);
			// -1 is passed as the fallback here, and ErrorInfo.fromResponse treats any value other
			// than 0 as a failure.
			isSuccess = JsonHelper.getInt(jsonObj, "isSuccess", -1);
			// A null key leaves data unset. Otherwise JsonHelper.getObject is tried first, and
			// getValue is used when it yields null.
			if (this.dataKey != null) {
				data = JsonHelper.getObject(jsonObj, this.dataKey);
				if (data == null) {
					data = JsonHelper.getValue(jsonObj, this.dataKey);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException(3000000, e);
		}
	}

	public int getSuccess() {
		return isSuccess;
	}

	public Object getData() {
		return data;
	}
}
