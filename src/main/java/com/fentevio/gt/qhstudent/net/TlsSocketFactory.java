/*
 * Apache HttpClient socket factory that creates TLS sockets from its own SSLContext, which decides
 * trust through PlatformTrustManager.
 */
package com.fentevio.gt.qhstudent.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
	/**
	 * Field initializers run right after the super constructor returns, so this context already
	 * exists when the constructor body initializes it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		PlatformTrustManager tm = new PlatformTrustManager(TlsSocketFactory.this);
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host,
				port, autoClose);
		// The hostname check on layered sockets uses the verifier that HttpRequestExecutor set. A
		// mismatch throws before the socket is returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

}
