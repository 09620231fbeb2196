/*
 * Base class for response handlers that turns an HTTP response into a typed result. It checks the
 * status, reads the body (unzipping it when the server declares gzip), and parses the JSON
 * envelope with ApiResponse. It then hands the extracted data to the subclass's parseData. Every
 * failure leaves as an ApiException, which must be unchecked because handleResponse declares no
 * exceptions.
 */
package com.fentevio.gt.qhstudent.net;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public abstract class BaseHttpResponseHandler<Result> implements
		ResponseHandler<Result> {

	/**
	 * Type 1 marks errors the server itself reported, so that ErrorDialogUtil shows the server's
	 * own message.
	 */
	private void checkError(ApiResponse responseData) throws ApiException {
		if (responseData != null) {
			ErrorInfo error = ErrorInfo.fromResponse(responseData);
			if (error != null) {
				error.setType(1);
				throw new ApiException(error);
			}
		}
	}

	public abstract Result parseData(Object responseData);

	@Override
	public Result handleResponse(HttpResponse response, String dataKey) {
		Result data = null;
		int rc = response.getStatusLine().getStatusCode();

		// Any status other than 200 is mapped through ErrorInfo.fromHttpStatus before the body is
		// read; for example, 404 becomes code 400006.
		if (rc != HttpStatus.SC_OK) {
			ErrorInfo error = ErrorInfo.fromHttpStatus(rc);
			throw new ApiException(error);
		}

		HttpEntity entity = null;
		InputStream instream = null;
		InputStream gzipStream = null;
		ByteArrayOutputStream out = null;
		String content = null;

		try {
			ApiResponse responseData = new ApiResponse();
			entity = response.getEntity();
			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				instream = entity.getContent();
				gzipStream = new GZIPInputStream(new BufferedInputStream(
						instream));
				out = new ByteArrayOutputStream();
				int i;
				while ((i = gzipStream.read()) != -1) {
					out.write(i);
				}
				content = out.toString(HTTP.UTF_8);
			} else {
				// EntityUtils decodes with the charset the entity declares and falls back to UTF-8
				// when it declares none.
				content = EntityUtils.toString(entity, HTTP.UTF_8);
			}
			Log.i("BaseHttpResponseHandler", "handleResponse, response data="
					+ content);

			responseData.parse(content, dataKey);
			checkError(responseData);

			data = parseData(responseData.getData());

		} catch (final Exception e) {
			// ApiExceptions from parse or checkError pass through unchanged. Any other exception
			// becomes code 4000000, with the exception's text as the detail.
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			e.printStackTrace();
			ErrorInfo error = new ErrorInfo();
			error.setCode(4000000);
			error.setDetail(e.toString());

			throw new ApiException(error);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				// ignore
			}
			try {
				if (gzipStream != null) {
					gzipStream.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				// ignore
			}
			try {
				if (instream != null) {
					instream.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				// ignore
			}
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
					throw new ApiException(4000000);
				}
			}
		}

		return data;
	}

}
