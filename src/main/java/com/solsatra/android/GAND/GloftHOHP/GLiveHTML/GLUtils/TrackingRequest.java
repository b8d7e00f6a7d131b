/*
 * Sends one tracking GET request on whichever thread runs it: Tracking's built server URL, the
 * stored parameters and an enc=1 flag are joined, re-encoded through URI, and requested with
 * Tracking's connect timeout. The response code is only logged, and failures are printed, not
 * thrown. Holding Tracking.requestLock makes concurrent runs send their requests one at a time.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;

final class TrackingRequest implements Runnable
{
    /**
     * Appended as-is right after the built URL, with no separator added.
     */
    final String params;
    
    TrackingRequest( final String params )
    {
        this.params = params;
    }
    
    @Override
    public final void run()
    {
        Tracking.requestLock.lock();
        try
        {
            
            final String buildURL = Tracking.buildURL( Tracking.serverUrl );
            String string = buildURL + params;
            final String string2 = string + "&enc=1";
            Log.d( "Solsatra", "Tracking.jpp: 133 : onLaunchGame() serverURL: " + string2 );
            
            // Re-encode the URL through URI; keep the raw one if that fails
            String encodedURL = string2;
            try
            {
                final URL url = new URL( string2 );
                // The multi-argument URI constructor quotes illegal characters in each part, so a
                // query "a=b c" comes out as "a=b%20c".
                final URI uri = new URI( url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef() );
                encodedURL = uri.toURL().toString();
            }
            catch( Exception ex )
            {
            }
            Log.d( "Solsatra", "Tracking.jpp: 145 : onLaunchGame() serverURL after encoding: " + encodedURL );
            final URL url2 = new URL( encodedURL );
            final HttpURLConnection httpURLConnection = (HttpURLConnection)url2.openConnection();
            httpURLConnection.setConnectTimeout( Tracking.connectTimeout );
            httpURLConnection.setRequestMethod( "GET" );
            // Asks the server to close the connection after the response instead of keeping it
            // alive.
            httpURLConnection.setRequestProperty( "Connection", "close" );
            // Sends the request and blocks until the status line arrives.
            final int responseCode = httpURLConnection.getResponseCode();
            if( responseCode == 200 )
            {
                Log.d( "Solsatra", "Tracking.jpp: 155 : success " );
            }
            else
            {
                Log.d( "Solsatra", "Tracking.jpp: 158 : error " + responseCode );
            }
            httpURLConnection.disconnect();
        }
        catch( UnknownHostException ex2 )
        {
            // A failed host lookup is taken to mean there is no network.
            Log.d( "Solsatra", "Tracking.jpp: 172 : No internet avaliable" );
        }
        catch( Exception ex3 )
        {
            ex3.printStackTrace();
        }
        Tracking.requestLock.unlock();
    }
}
