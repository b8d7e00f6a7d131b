package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DefaultHostnameVerifier implements HostnameVerifier
{
    // Captured at class load, before this verifier could be installed as the default
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    
    final HTTP http;
    
    DefaultHostnameVerifier( final HTTP http )
    {
        this.http = http;
    }
    
    @Override
    public boolean verify( final String s, final SSLSession sslsession )
    {
        // Delegates to the platform default verifier, so host names are checked like any default
        // connection.
        return DEFAULT_VERIFIER.verify( s, sslsession );
    }
}
