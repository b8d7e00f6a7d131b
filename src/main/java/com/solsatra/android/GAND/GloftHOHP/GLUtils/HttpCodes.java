/*
 * Integer constants used as result codes: HTTP-style status values up to 600, a separate timeout
 * value, and the small ordinal values 1 and 2.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

public final class HttpCodes
{

	public static final int CODE_CONTINUE=100;
	public static final int CODE_OK=200;
	public static final int CODE_CREATED=200;
	public static final int CODE_BAD_REQUEST=400;
	public static final int CODE_SERVER_ERROR=500;
	public static final int CODE_FAILED=600;
	public static final int CODE_TIMEOUT=64206;
	
	public static final int CODE_FIRST=1;
	public static final int CODE_ALT=1;
	public static final int CODE_SECOND=2;
}
