/*
 * Checks client and server certificate chains by passing each one to the platform's default X509
 * trust manager, which is built again from the system key store on every check.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.HTTP;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager implements X509TrustManager
{
	final HTTP http;
	
	DefaultTrustManager(HTTP http) {
		this.http = http;
	}
	
	// Looks up the platform's default X509 trust manager
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		// Initialising the factory with a null KeyStore loads the system's trusted certificates,
		// and the first X509 manager the factory yields is returned.
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// A lookup failure surfaces as a CertificateException, so the chain being checked is
			// rejected rather than passed.
			throw new CertificateException(e);
		}
		// Reached when the factory offers no X509 manager, and the check fails the same way.
		throw new CertificateException("No default X509TrustManager");
	}
	
	@Override
	public final void checkClientTrusted(X509Certificate certificates[], String s) throws CertificateException {
		defaultTrustManager().checkClientTrusted(certificates, s);
	}

	@Override
	public final void checkServerTrusted(X509Certificate certificates[], String s) throws CertificateException {
		defaultTrustManager().checkServerTrusted(certificates, s);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Lists no issuers of its own.
		return new X509Certificate[0];
	}
}
