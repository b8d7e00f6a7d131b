/*
 * sendRequest cancels any earlier request, clears the result and starts a worker thread that posts
 * the query and stores the body. The worker field both marks the request as busy and tells a
 * finishing thread whether its answer is still wanted, so a replaced request leaves no result
 * behind.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * XPlayer's connection to the billing servers: one request at a time, sent on its own thread as a form POST of the
 * query to the URL. XPlayer polls isBusy(), then reads m_bError and m_response.
 */
public final class HTTP
{
	public static String presetValue = null;

	public String m_response = null;

	public boolean m_bError = false;

	private Thread worker = null;

	private HttpURLConnection connection = null;

	public final void setModel(AModel model)
	{
		model.request = this;
	}

	public final synchronized boolean isBusy()
	{
		return worker != null;
	}

	public final synchronized boolean isComplete()
	{
		// Complete only after the worker has cleared itself and left a body or the error flag, so
		// a request cancelled before it ends is neither busy nor complete.
		return worker == null && (m_response != null || m_bError);
	}

	public final synchronized void sendRequest(final String url, final String query)
	{
		cancel();
		m_response = null;
		m_bError = false;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				exchange(url, query);
			}
		});
		worker.start();
	}

	private void exchange(String url, String query)
	{
		String response = null;
		// Starts as an error, so an exception thrown before the status arrives reports failure
		// with a null response.
		boolean error = true;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn instanceof HttpsURLConnection)
			{
				SSLContext context = SSLContext.getInstance("TLS");
				// The connection's TLS checks go to the platform trust manager and host name
				// verifier through this package's delegating classes.
				context.init(null, new TrustManager[] { new DefaultTrustManager(this) }, null);
				((HttpsURLConnection) conn).setSSLSocketFactory(context.getSocketFactory());
				((HttpsURLConnection) conn).setHostnameVerifier(new DefaultHostnameVerifier(this));
			}
			synchronized (this)
			{
				// If the request was cancelled or replaced while connecting, this thread stops
				// before storing the connection, so cancel never sees it.
				if (worker != Thread.currentThread())
					return;
				connection = conn;
			}
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(query.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as an error, and the error stream is read instead;
			// that stream may be absent.
			error = conn.getResponseCode() != HttpURLConnection.HTTP_OK;
			InputStream in = error ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null)
			{
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					body.write(buf, 0, n);
				in.close();
			}
			response = body.toString("UTF-8");
		}
		catch (Exception e)
		{
			Log.d("ExampleCo", "HTTP: request to " + url + " failed: " + e);
		}
		synchronized (this)
		{
			// A cancelled or replaced request leaves no answer
			if (worker != Thread.currentThread())
				return;
			m_response = response;
			m_bError = error;
			connection = null;
			worker = null;
		}
	}

	public final synchronized void cancel()
	{
		// Clearing the worker is what cancels, because the running thread then finds itself
		// replaced and discards its result.
		worker = null;
		if (connection != null)
		{
			connection.disconnect();
			connection = null;
		}
	}

	public final synchronized void cleanup()
	{
		cancel();
		m_response = null;
		m_bError = false;
	}
}
