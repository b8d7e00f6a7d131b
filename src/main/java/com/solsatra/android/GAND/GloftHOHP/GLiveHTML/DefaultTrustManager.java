/*
 * Validates certificate chains by delegating every check to the platform's default X509 trust
 * manager, which is looked up again from the system key store on each call. This class accepts no
 * chain by itself.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager
    implements X509TrustManager
{
    // Certificate checks are delegated to the platform's default trust manager
    private static X509TrustManager getDefaultTrustManager()
        throws CertificateException
    {
        try
        {
            // A factory for the default algorithm, initialised with a null KeyStore, is backed by
            // the system's trusted certificates.
            TrustManagerFactory localTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            localTrustManagerFactory.init((KeyStore)null);
            // Takes the first X509 manager the factory yields and skips any others.
            for (TrustManager localTrustManager : localTrustManagerFactory.getTrustManagers())
            {
                if (localTrustManager instanceof X509TrustManager)
                    return (X509TrustManager)localTrustManager;
            }
        }
        catch (GeneralSecurityException localGeneralSecurityException)
        {
            // A failed lookup becomes a CertificateException, so the check that asked for it
            // fails.
            throw new CertificateException(localGeneralSecurityException);
        }
        // When no X509 manager is found, the check fails as well instead of accepting the chain.
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
        throws CertificateException
    {
        getDefaultTrustManager().checkClientTrusted(paramArrayOfX509Certificate, paramString);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
        throws CertificateException
    {
        getDefaultTrustManager().checkServerTrusted(paramArrayOfX509Certificate, paramString);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        // Reports an empty issuer list, never null.
        return new X509Certificate[0];
    }
}
