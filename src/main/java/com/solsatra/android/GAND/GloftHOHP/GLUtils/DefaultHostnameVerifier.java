/*
 * Checks host names for HTTPS connections by handing each check to the platform's current default
 * verifier, which is fetched again on every call.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.HTTP;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DefaultHostnameVerifier implements HostnameVerifier
{
	final HTTP http;
	
	DefaultHostnameVerifier(HTTP http) {
		this.http = http;
	}
	
	@Override
	public final boolean verify(String s, SSLSession sslsession) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
	}
}
