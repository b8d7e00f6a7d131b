/*
 * X509TrustManager that delegates client and server certificate checks to the first
 * X509TrustManager produced by the platform's default TrustManagerFactory. The delegate is found
 * once, in the constructor. If none is found, every check throws CertificateException and
 * getAcceptedIssuers returns an empty array, so checks fail rather than pass unchecked.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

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
  final IABRequestHandler handler;
  private final X509TrustManager defaultManager;

  DefaultTrustManager(IABRequestHandler paramIABRequestHandler)
  {
    this.handler = paramIABRequestHandler;
    this.defaultManager = findDefaultManager();
  }

  // Certificates are checked against the platform's trusted roots
  private static X509TrustManager findDefaultManager()
  {
    try
    {
      TrustManagerFactory localFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes TrustManagerFactory.init use the system's default key store.
      localFactory.init((KeyStore)null);
      // Returns the first X509 manager in the array; a GeneralSecurityException or an array with
      // no X509 manager falls through to null.
      for (TrustManager localManager : localFactory.getTrustManagers())
      {
        if (localManager instanceof X509TrustManager)
          return (X509TrustManager)localManager;
      }
    }
    catch (GeneralSecurityException localException)
    {
    }
    return null;
  }

  public final void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    // A null delegate means the lookup failed, so the chain is rejected instead of being accepted.
    if (this.defaultManager == null)
      throw new CertificateException("No default trust manager available");
    this.defaultManager.checkClientTrusted(paramArrayOfX509Certificate, paramString);
  }

  public final void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    if (this.defaultManager == null)
      throw new CertificateException("No default trust manager available");
    this.defaultManager.checkServerTrusted(paramArrayOfX509Certificate, paramString);
  }

  public final X509Certificate[] getAcceptedIssuers()
  {
    if (this.defaultManager == null)
      return new X509Certificate[0];
    return this.defaultManager.getAcceptedIssuers();
  }
}
