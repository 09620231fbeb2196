/*
 * X509 trust manager that forwards client and server certificate checks, and accepted-issuer
 * queries, to the platform's default trust manager. TlsSocketFactory builds one and installs it in
 * its SSLContext, so certificates on its sockets are judged by the system's trust store.
 */
package com.fentevio.gt.qhstudent.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PlatformTrustManager implements X509TrustManager {
	final TlsSocketFactory owner;
	private final X509TrustManager platformTrustManager;
	
	PlatformTrustManager(TlsSocketFactory owner)
			throws NoSuchAlgorithmException, KeyStoreException {
		this.owner = owner;
		// Delegate certificate checks to the system's default trust store
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// The first X509TrustManager the factory returns is used. If there is none, construction
		// fails with a KeyStoreException, which HttpRequestExecutor's static block catches and
		// logs.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		platformTrustManager = found;
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return platformTrustManager.getAcceptedIssuers();
	}
}
