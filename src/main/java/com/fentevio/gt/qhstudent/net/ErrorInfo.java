/*
 * Error record built either from a failed API envelope or from a non-200 HTTP status. It carries a
 * message, a detail, a numeric code and a type, and ErrorDialogUtil uses the type to decide where
 * the message text comes from.
 */
package com.fentevio.gt.qhstudent.net;

public class ErrorInfo {

	public static ErrorInfo fromResponse(ApiResponse json) {
		ErrorInfo error = null;
		// Returns null when the envelope reports success (0). For a failure, the code stays 0 and
		// the caller sets the type.
		if (json != null && json.getSuccess() != 0) {
			error = new ErrorInfo();
			error.setMessage(json.getErrMsg());
			error.setDetail(json.getErrMsg());
		}
		return error;
	}

	public static ErrorInfo fromHttpStatus(int rc) {
		ErrorInfo error = new ErrorInfo();
		if (rc == 500) {
			error.setCode(400003);
		} else if (rc == 403) {
			error.setCode(400004);
		} else if (rc == 404) {
			error.setCode(400006);
		} else if (rc == 503) {
			error.setCode(400005);
		} else {
			error.setCode(1000000);
		}

		return error;
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	private String detail;

	private int code;
	private int type;



	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}
