/*
 * Wraps one HttpURLConnection held in a field. Each open method replaces that connection with a
 * new one using the shared static timeouts, encodes spaces in the URL as %20, and returns the
 * response stream. The header and length getters read whichever connection was opened last, so
 * they only give results after an open. The timeouts are static and grow through
 * incrementConnectionTimeout, which affects connections that any instance opens afterwards. close
 * disconnects the connection and clears the field.
 */
package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient implements Downloadable{
    /**
     * Set by each open method and read by the header and length getters.
     */
    HttpURLConnection connection;
    public static final int CONNECT_TIMEOUT_DEFAULT = 1000 * 60; //ms
    public static final int READ_TIMEOUT_DEFAULT = 1000 * 60 * 3; //ms

    public HttpClient() {

    }

    private String getHeaderValue(int pos) {
        String value = connection.getHeaderField(pos);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * No timeouts are set here; asking for the content length makes HttpURLConnection connect.
     */
    private long fetchContentLength(String url) throws IOException {
        URL server = new URL(url);
        connection = (HttpURLConnection) server.openConnection();
        return connection.getContentLength();
    }

    private URL getConnectionUrl() {
        if (connection == null) {
            return null;
        } else {
            return connection.getURL();
        }
    }

    private String getHeader(String name) {
        String value = connection.getHeaderField(name);
        if (value == null) {
            value = "";
        }
        return value;
    }

    private void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Each call adds 12 s and 36 s until the caps are reached. From the defaults, five calls take
     * connect from 60 s to 120 s and read from 180 s to 360 s, after which further calls change
     * nothing.
     */
    public static void incrementConnectionTimeout() {
        if (HttpClient.connectTimeout < 1000 * 60 * 2) {
            HttpClient.connectTimeout += 1000 * 12;
        }
        if (HttpClient.readTimeout < 1000 * 60 * 6) {
            HttpClient.readTimeout += 1000 * 36;
        }
    }

    /**
     * Static, so a raised value applies to every connection opened afterwards by any instance.
     */
    public static int connectTimeout = CONNECT_TIMEOUT_DEFAULT;
    public static int readTimeout = READ_TIMEOUT_DEFAULT;

    /**
     * Dots are stripped before parsing, so "1.234" gives 1234. A missing, empty or unparsable
     * header, or no connection, gives -1.
     */
    public final int getHeaderInt(String tag, int def) {
        int result = -1;
        try {
            String value = getHeader(tag);
            Log.d("Solsatra", "HttpClient.jpp: 145 : Header " + tag + ": " + value);
            if ((value.compareTo("")) != 0) {
                Log.d("Solsatra", "HttpClient.jpp: 148 : getHeaderInt " + Integer
                        .parseInt(value.replace(".", "")));
                result = Integer.parseInt(value.replace(".", ""));
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 0 before any connection; HttpURLConnection gives -1 when the length is unknown.
     */
    public final long getContentLength() {
        if (this.connection != null) {
            return connection.getContentLength();
        }
        return 0;
    }

    public final InputStream openStream(String url) throws IOException {
        url = url.replace(" ", "%20");
        URL server = new URL(url);
        connection = (HttpURLConnection) server.openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.connect();
        return connection.getInputStream();
    }

    /**
     * The end is inclusive: start 100 and end 199 give size 100 and "bytes=100-199". An end below
     * the start gives size 0 or less, so the range becomes open-ended.
     */
    public final InputStream openRangeStream(String url, long start, long end)
            throws IOException {
        return this.openRangeStreamWithLength(url, start, 0, end - start + 1);
    }

    public final InputStream openRangeStreamWithLength(String url, long startPosition, long startOffset,
                                                 long size) throws IOException {
        url = url.replace(" ", "%20");
        URL server = new URL(url);
        connection = (HttpURLConnection) server.openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        // The range starts at startOffset + startPosition and holds size bytes (its end is
        // inclusive). With size 0 or less it runs to the end of the resource.
        if (size > 0) {
            // Example: startPosition 1000, startOffset 24 and size 10 give "bytes=1024-1033".
            connection.setRequestProperty("Range",
                    "bytes=" + (startOffset + startPosition) + "-" +
                            (startOffset + startPosition + size - 1));
        } else {
            connection.setRequestProperty("Range",
                    "bytes=" + (startOffset + startPosition) + "-");
        }
        connection.connect();
        return connection.getInputStream();

    }

    /**
     * Only "no" or "0", in any case, give false; any other value, including a missing header,
     * gives true.
     */
    public final boolean getHeaderBoolean(String tag, boolean def) {
        Log.d("Solsatra", "HttpClient.jpp: 158 : Header " + tag + ": " + getHeader(tag));
        if (getHeader(tag).compareToIgnoreCase("no") == 0 || getHeader(tag).compareToIgnoreCase("0") == 0) {
            return false;
        }
        if (getHeader(tag).compareToIgnoreCase("yes") == 0) {
            return true;
        }
        if ((getHeader(tag).compareToIgnoreCase("1")) == 0) {
            return true;
        }
        return true;
    }

    public final String resolveRedirect(String url) {
        try {
            url = url.replace(" ", "%20");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();
            // Reading the stream forces the request, after which getURL holds the address reached
            // after any followed redirects. Any error falls through to returning the space-encoded
            // input.
            connection.getInputStream();
            return connection.getURL().toString();
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Clearing the field makes getContentLength return 0 afterwards, and a second call does
     * nothing.
     */
    public final void close() {
        if (connection != null) {
            connection.disconnect();
        }
        connection = null;
    }
}
