package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The reversible cipher for what the game sends and stores: each UTF-8 byte is XORed with a rolling
 * key, and the result is Base64 text. decrypt(crypt(s)) gives s back.
 */
public final class Encrypter
{
	private static final byte[] KEY = "GloftHOHP.Encrypter".getBytes(Charset.forName("UTF-8"));

	public static String crypt(String plain)
	{
		return Base64.encodeToString(xor(plain.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
	}

	public static String decrypt(String crypted)
	{
		return new String(xor(Base64.decode(crypted, Base64.DEFAULT)), Charset.forName("UTF-8"));
	}

	private static byte[] xor(byte[] data)
	{
		for (int i = 0; i < data.length; i++)
			data[i] ^= KEY[i % KEY.length] + i;
		return data;
	}
}
