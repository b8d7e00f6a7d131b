/*
 * Implements X509TrustManager by forwarding both client and server checks to the platform's
 * default trust manager, which is looked up again on each call. A factory failure, or a factory
 * with no X509 manager, surfaces as a CertificateException. In that case the check throws instead
 * of returning normally.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager implements X509TrustManager
{
	// Certificates are checked against the platform's default trust store.
	private static X509TrustManager systemTrustManager() throws CertificateException
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			// The first X509TrustManager in the returned array is used and managers of other kinds
			// are skipped.
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager)
					return (X509TrustManager) manager;
			}
		}
		catch (GeneralSecurityException e)
		{
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		// An empty array is returned no matter what the system store holds.
		return new X509Certificate[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String s) throws CertificateException {
		systemTrustManager().checkClientTrusted(cert, s);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] cert, String s) throws CertificateException {
		systemTrustManager().checkServerTrusted(cert, s);
	}
}
