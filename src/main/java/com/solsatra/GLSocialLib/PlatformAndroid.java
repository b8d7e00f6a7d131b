/*
 * Lets native code fetch a URL's whole body as bytes. The constructor only logs, and nativeInit is
 * implemented on the native side.
 */
package com.solsatra.GLSocialLib;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Platform services for the engine's social features.
 */
public class PlatformAndroid
{
	public PlatformAndroid(Context context)
	{
		Log.d("PlatformAndroid", "PlatformAndroid(Context context)");
	}

	public static native void nativeInit();

	/**
	 * The bytes at a URL, or null if they can't be read.
	 */
	public static byte[] GetDataFromURL(String url)
	{
		Log.d("PlatformAndroid", "GetDataFromURL " + url);
		InputStream in = null;
		try
		{
			in = new URL(url).openStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Copies in reads of up to 4096 bytes until read returns -1.
			while ((read = in.read(buffer)) != -1)
			{
				data.write(buffer, 0, read);
			}
			return data.toByteArray();
		}
		catch (Exception e)
		{
			// Any failure, from a malformed URL to a broken read, gives null rather than a partial
			// array.
			Log.w("PlatformAndroid", "GetDataFromURL failed: " + e);
			return null;
		}
		finally
		{
			if (in != null)
			{
				// A failure while closing is swallowed, so it cannot replace the array or null
				// already being returned.
				try
				{
					in.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
