/*
 * Sends JSON bodies as HTTP POST requests through one shared client and hands each response to a
 * ResponseHandler. The static block configures that client once: HTTP/1.1, 60-second connect and
 * read timeouts, no redirect following, a pooled thread-safe connection manager, and https through
 * TlsSocketFactory. Each instance keeps a URL and the HttpPost of its latest call, so abort can
 * cancel a request while execute is running it. Every failure comes out of execute as an
 * ApiException code, which ErrorDialogUtil turns into a message.
 */
package com.fentevio.gt.qhstudent.net;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class HttpRequestExecutor {
	/**
	 * This client is shared by every instance and every thread. Its pool allows 100 connections in
	 * total and 50 per route.
	 */
	private static DefaultHttpClient client;

	/**
	 * Counts execute calls across all instances in order to trigger the periodic pool cleanup.
	 */
	private static AtomicInteger requestCount = new AtomicInteger(0);
	private String url;
	private HttpPost post;

	static {
		final HttpParams httpParams = new BasicHttpParams();

		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams,
				HTTP.DEFAULT_CONTENT_CHARSET);
		// Turn off stale checking.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		// Don't handle redirects -- return them to the caller.
		HttpClientParams.setRedirecting(httpParams, false);
		// Set the timeout for getting a connection
		// from the connection pool.
		ConnManagerParams.setTimeout(httpParams, 5000);
		// Set the maximum number of connections.
		ConnManagerParams.setMaxTotalConnections(httpParams, 100);
		// Limit each route to the specified number of connections.
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(50);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);

		SchemeRegistry schemaRegistry = new SchemeRegistry();
		schemaRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());

			// Loading with a null stream and a null password yields an empty key store. Trust
			// decisions come from PlatformTrustManager inside TlsSocketFactory, not from this
			// store.
			trustStore.load(null, null);

			TlsSocketFactory sf = new TlsSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemaRegistry.register(new Scheme("https", sf, 443));
		} catch (Exception e) {
			// If the TLS factory cannot be built, the failure is only logged and no https scheme
			// is registered, so https requests end in an error from the client.
			Log.v("error", e.toString());
		}
		ClientConnectionManager conmanager = new ThreadSafeClientConnManager(
				httpParams, schemaRegistry);

		client = new DefaultHttpClient(conmanager, httpParams);
	}

	public HttpRequestExecutor(String url) {
		this.url = url;
	}

	/**
	 * Maps a failed request to an ApiException code and aborts the post so its connection is
	 * released. If the post was already aborted, every exception, including an ApiException, is
	 * dropped and execute returns null. Subclasses are tested before their parents:
	 * HttpHostConnectException is a SocketException, and both timeout types are IOExceptions, so
	 * reordering the checks would change the codes. Anything unmatched falls back to code 400005.
	 */
	private void handleException(Exception e) {
		if (post != null && post.isAborted()) {
			return;
		}

		if (post != null) {
			post.abort();
		}

		if (e instanceof HttpHostConnectException) {
			throw new ApiException(400005, e);
		} else if (e instanceof ConnectTimeoutException) {
			throw new ApiException(4000002, e);
		} else if (e instanceof SocketTimeoutException) {
			throw new ApiException(4000009, e);
		} else if (e instanceof SocketException) {
			throw new ApiException(700000, e);
		} else if (e instanceof ClientProtocolException) {
			throw new ApiException(400007, e);
		} else if (e instanceof IOException) {
			throw new ApiException(4000000, e);
		} else if (e instanceof ApiException) {
			throw ((ApiException) e);
		}

		throw new ApiException(400005, e);

	}

	/**
	 * Builds a fresh HttpPost for every call. A null URL, or a URL that HttpPost rejects, becomes
	 * code 400008.
	 */
	private void prepareRequest() {
		if (null == url) {
			throw new ApiException(400008);
		}

		try {
			post = new HttpPost(url);
			post.setHeader("Cookie", null);
			post.setHeader("Content-Type", "application/json");
			post.setHeader("Connection", "close");
			post.setHeader("Accept", "text/plain");
		} catch (Exception e) {
			throw new ApiException(400008, e);
		}

	}

	/**
	 * Posts the data, or an empty body when data is null. It returns whatever the callback
	 * produces, cast unchecked to the caller's Result type.
	 */
	@SuppressLint("NewApi")
	public <Result> Result execute(JSONObject data,
			ResponseHandler<?> callback, String dataKey) {
		Result result = null;
		try {
			prepareRequest();
			if (null != data) {
				Log.i("HttpRequestExecutor",
						"executeRequest, request url=" + this.url
								+ "; data=" + data.toString());
				Header contentEncoding = post
						.getFirstHeader("Content-Encoding");
				// The body is gzip-compressed only when the post already carries a gzip
				// Content-Encoding header, and the compressed entity is sent chunked.
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					ByteArrayOutputStream gzipBuffer = new ByteArrayOutputStream();
					gzipBuffer.write(data.toString().getBytes(
							Charset.defaultCharset()));
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					GZIPOutputStream gzip = new GZIPOutputStream(output);
					gzipBuffer.writeTo(gzip);
					gzip.finish();
					byte[] array = output.toByteArray();
					InputStream stream = new ByteArrayInputStream(array);
					InputStreamEntity inputStreamEntity = new InputStreamEntity(
							stream, array.length);
					inputStreamEntity.setChunked(true);
					post.setEntity(inputStreamEntity);
				} else {
					StringEntity entity = new StringEntity(data.toString(),
							HTTP.UTF_8);
					post.setEntity(entity);
				}
			}
			HttpResponse resp = client.execute(post);
			result = (Result) callback.handleResponse(resp, dataKey);

		} catch (Exception e) {
			handleException(e);
		} finally {
			// Every 50th call, such as the 50th and the 100th, closes expired connections and then
			// all idle ones, because an idle time of 0 matches every idle connection.
			if ((requestCount.incrementAndGet() % 50) == 0) {
				client.getConnectionManager().closeExpiredConnections();
				client.getConnectionManager().closeIdleConnections(0,
						TimeUnit.MICROSECONDS);
			}
		}
		return result;
	}

	/**
	 * Aborts the request in flight from another thread. execute then drops the resulting exception
	 * in handleException and returns null.
	 */
	public void abort() {
		if (post != null) {
			post.abort();
		}
	}
}
