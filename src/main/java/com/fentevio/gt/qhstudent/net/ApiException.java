/*
 * Unchecked exception that carries an ErrorInfo with a code and message. The code constructors and
 * setMessage create the ErrorInfo when it is missing, so getCode returns 0 and getErrorMessage
 * returns "" only when a null ErrorInfo was passed in.
 */
package com.fentevio.gt.qhstudent.net;

public class ApiException extends RuntimeException {

	private ErrorInfo errorInfo;

	public ApiException(int code) {
		if (errorInfo == null) {
			errorInfo = new ErrorInfo();
		}
		errorInfo.setCode(code);
	}

	public ApiException(int code, Throwable e) {
		super(e);

		if (errorInfo == null) {
			errorInfo = new ErrorInfo();
		}
		errorInfo.setCode(code);
	}

	/**
	 * Stores the given object as it is; a null is accepted, and the getters then fall back to
	 * their defaults.
	 */
	public ApiException(ErrorInfo errorInfo) {
		super();
		this.errorInfo = errorInfo;
	}

	public int getCode() {
		if (errorInfo != null) {
			return errorInfo.getCode();
		}
		return 0;
	}

	/**
	 * Sets the ErrorInfo's message only; Throwable.getMessage() is unaffected.
	 */
	public void setMessage(String message) {

		if (errorInfo == null) {
			errorInfo = new ErrorInfo();
		}

		errorInfo.setMessage(message);

	}

	public String getErrorMessage() {
		if (errorInfo != null) {
			return errorInfo.getMessage();
		}
		return "";
	}

	/**
	 * Returns null if the exception was built with a null ErrorInfo.
	 */
	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

}
