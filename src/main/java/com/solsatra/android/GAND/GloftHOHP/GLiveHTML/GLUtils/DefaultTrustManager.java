/*
 * Wraps the platform's X509 trust manager, looked up once when each instance is built, and
 * forwards client checks, server checks and the accepted-issuer list to it. When no platform
 * manager could be loaded, both checks throw a CertificateException and the issuer list is empty,
 * so a missing manager rejects certificates instead of accepting them.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager implements X509TrustManager
{
    final HTTP http;
    
    private final X509TrustManager defaultTrustManager;
    
    DefaultTrustManager( final HTTP http )
    {
        this.http = http;
        // Null when the lookup failed, which is why each method below tests for that case first.
        this.defaultTrustManager = loadDefaultTrustManager();
    }
    
    // The platform trust manager backed by the system certificate store
    private static X509TrustManager loadDefaultTrustManager()
    {
        try
        {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
            // The cast picks the KeyStore overload of init over the ManagerFactoryParameters one,
            // and a null store makes the factory use its default source.
            factory.init( (KeyStore)null );
            // Returns the first X509 manager the factory offers; if none is X509 or any step
            // throws, control falls through to null.
            for( TrustManager manager : factory.getTrustManagers() )
            {
                if( manager instanceof X509TrustManager )
                {
                    return (X509TrustManager)manager;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }
    
    public final void checkClientTrusted( java.security.cert.X509Certificate[] ax509certificate, String s ) throws CertificateException
    {
        if( defaultTrustManager == null )
        {
            throw new CertificateException( "No default trust manager" );
        }
        defaultTrustManager.checkClientTrusted( ax509certificate, s );
    }
    
    public final void checkServerTrusted( java.security.cert.X509Certificate[] ax509certificate, String s ) throws CertificateException
    {
        if( defaultTrustManager == null )
        {
            throw new CertificateException( "No default trust manager" );
        }
        defaultTrustManager.checkServerTrusted( ax509certificate, s );
    }
    
    public final X509Certificate[] getAcceptedIssuers()
    {
        if( defaultTrustManager == null )
        {
            // An empty array rather than null, so callers can loop over the result without a
            // check.
            return new X509Certificate[0];
        }
        return defaultTrustManager.getAcceptedIssuers();
    }
}
