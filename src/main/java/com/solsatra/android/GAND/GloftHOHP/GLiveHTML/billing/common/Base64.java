package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

/**
 * Base64 text as the billing classes read it.
 */
public final class Base64
{
	public static byte[] decode(String text)
	{
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
