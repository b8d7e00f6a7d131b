/*
 * A lazily created singleton wrapping the first Context it receives. isNetworkAvailable asks the
 * ConnectivityManager for the active network, and getResource opens an HttpURLConnection, writes
 * the optional HttpEntity, and reads the whole answer into memory, unzipping it if the server sent
 * gzip. The bytes are then returned raw or as UTF-8 text, while connection and I/O failures
 * surface as RRException code -1.
 */
package com.meltavex.mobile.rmsdk.core.httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;

/**
 * The SDK's HTTP transport: sends a GET or a POST with an optional body and gives the answer as text or bytes.
 */
public class RenRenHttpClient {

    /**
     * Used for both the connect and the read timeout, so a single slow phase can take up to 30
     * seconds.
     */
    private static final int TIMEOUT_MS = 30000;

    private static RenRenHttpClient instance;

    private Context context;

    private RenRenHttpClient(Context context) {
        this.context = context;
    }

    /**
     * The method is synchronized so that two threads can't build two instances; calls after the
     * first ignore their context.
     */
    public static synchronized RenRenHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new RenRenHttpClient(context);
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager or no active network both report false.
        return info != null && info.isConnected();
    }

    /**
     * @param type String.class or byte[].class
     * @param method "GET" or "POST"
     * @return the answer's body, or null when the server answers with another status than 200
     * @throws RRException (-1) when the connection fails
     */
    public <T> T getResource(Class<T> type, String url, String method, HttpEntity body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method);
            // The server is only invited to compress; the stream is unwrapped further down only
            // when it says it did.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            if (body != null) {
                conn.setDoOutput(true);
                // The Content-Type header is set only when the entity carries one; otherwise the
                // connection's default applies.
                if (body.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", body.getContentType().getValue());
                }
                OutputStream out = conn.getOutputStream();
                body.writeTo(out);
                out.close();
            }
            // Any status other than 200 gives null without reading the body, so callers must
            // handle null apart from exceptions.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // byte[].class gets the raw bytes; any other type gets the UTF-8 text, cast to it.
            return type == byte[].class ? type.cast(bytes.toByteArray()) : type.cast(bytes.toString("UTF-8"));
        } catch (IOException e) {
            throw new RRException(-1, e.getMessage(), null);
        } finally {
            // The finally block disconnects on the null return and on exceptions alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
