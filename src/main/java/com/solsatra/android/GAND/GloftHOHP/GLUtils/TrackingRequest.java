/*
 * Sends one tracking hit as an HTTP GET from a Runnable. It builds the base URL from Tracking's
 * template, swapping the default ad host for the one IGPFreemiumActivity.server returns. It then
 * appends the stored fragment and "&enc=1", re-encodes the result through java.net.URI, and only
 * logs the response code. Each run holds Tracking.lock while it works, so two runs never send at
 * once.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.IGPFreemiumActivity;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;

final class TrackingRequest
implements Runnable {
    /**
     * Text appended directly after the built base URL, with no separator added in between.
     */
    final String url;

    TrackingRequest(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        // The lock is taken before the shared Tracking template and timeout are read.
        Tracking.lock.lock();
        try {
            // the ad server's host, which the setting ads.server points elsewhere
            String host = IGPFreemiumActivity.server("http://ingameads.example");
            String baseUrl = Tracking.buildURL(Tracking.urlTemplate.replace("http://ingameads.example", host));
            String fullUrl = baseUrl + this.url;
            String serverUrl = fullUrl + "&enc=1";
            Log.d("Solsatra", "Tracking.jpp: 133 : onLaunchGame() serverURL: " + serverUrl);
            try {
                URL parsedUrl = new URL(serverUrl);
                // The multi-argument URI constructor quotes characters that are illegal in each
                // part, so a space in the query becomes %20; if parsing fails, the unencoded
                // string is sent instead.
                URI uri = new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(), parsedUrl.getPort(), parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef());
                URL encodedUrl = uri.toURL();
                serverUrl = encodedUrl.toString();
            }
            catch (Exception e) {
                // keep the unencoded URL
            }
            Log.d("Solsatra", "Tracking.jpp: 145 : onLaunchGame() serverURL after encoding: " + serverUrl);
            HttpURLConnection connection = (HttpURLConnection)new URL(serverUrl).openConnection();
            try {
                connection.setConnectTimeout(Tracking.timeout);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Connection", "close");
                // getResponseCode is what actually sends the request; a non-200 code is only
                // logged and never retried.
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    Log.d("Solsatra", "Tracking.jpp: 155 : success ");
                } else {
                    Log.d("Solsatra", "Tracking.jpp: 158 : error " + responseCode);
                }
            } finally {
                connection.disconnect();
            }
        }
        catch (UnknownHostException e) {
            Log.d("Solsatra", "Tracking.jpp: 172 : No internet avaliable");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Tracking.lock.unlock();
    }
}
