/*
 * Wraps the platform Base64 codec: strings encode from their UTF-8 bytes onto one unbroken line,
 * and decoding gives the raw bytes back.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Plain Base64 of strings (UTF-8) and bytes.
 */
public final class Base64Coder
{
	public static String encodeString(String s)
	{
		return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}

	public static byte[] decode(String s)
	{
		return Base64.decode(s, Base64.DEFAULT);
	}
}
