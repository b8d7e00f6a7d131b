/*
 * Holds eighteen public compile-time int constants, each named after its own hexadecimal value;
 * this class neither reads nor changes them.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class AttrIds {

	/**
	 * The values cover 0x7f010000 through 0x7f010011 once each, with no gaps, but they are listed
	 * out of numeric order.
	 */
	public final static int RES_7F01000C = 0x7f01000c;
	public final static int RES_7F010006 = 0x7f010006;
	public final static int RES_7F010004 = 0x7f010004;
	public final static int RES_7F010001 = 0x7f010001;
	public final static int RES_7F01000D = 0x7f01000d;
	public final static int RES_7F010011 = 0x7f010011;
	public final static int RES_7F01000E = 0x7f01000e;
	public final static int RES_7F01000F = 0x7f01000f;
	public final static int RES_7F010007 = 0x7f010007;
	public final static int RES_7F010010 = 0x7f010010;
	public final static int RES_7F010008 = 0x7f010008;
	public final static int RES_7F010009 = 0x7f010009;
	public final static int RES_7F01000A = 0x7f01000a;
	public final static int RES_7F010000 = 0x7f010000;
	public final static int RES_7F01000B = 0x7f01000b;
	public final static int RES_7F010002 = 0x7f010002;
	public final static int RES_7F010005 = 0x7f010005;
	public final static int RES_7F010003 = 0x7f010003;

}
