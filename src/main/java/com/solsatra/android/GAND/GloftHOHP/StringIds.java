/*
 * Eleven public int constants, each named after its own hexadecimal value.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class StringIds {

	/**
	 * The values cover 0x7f0c0000 through 0x7f0c000a once each, with no gaps, but they are
	 * declared out of numeric order.
	 */
	public final static int RES_7F0C0000 = 0x7f0c0000;
	public final static int RES_7F0C0006 = 0x7f0c0006;
	public final static int RES_7F0C0007 = 0x7f0c0007;
	public final static int RES_7F0C0008 = 0x7f0c0008;
	public final static int RES_7F0C0001 = 0x7f0c0001;
	public final static int RES_7F0C0009 = 0x7f0c0009;
	public final static int RES_7F0C0002 = 0x7f0c0002;
	public final static int RES_7F0C000A = 0x7f0c000a;
	public final static int RES_7F0C0003 = 0x7f0c0003;
	public final static int RES_7F0C0004 = 0x7f0c0004;
	public final static int RES_7F0C0005 = 0x7f0c0005;

}
