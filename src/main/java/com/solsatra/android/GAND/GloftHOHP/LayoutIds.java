/*
 * Thirty-four public int constants, each named after its own hexadecimal value; together they
 * cover 0x7f0b0000 through 0x7f0b0021 once each, with no gaps, but they are listed out of numeric
 * order.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class LayoutIds {

	/**
	 * These first thirteen cover 0x7f0b0013, 0x7f0b0014 and 0x7f0b0017 through 0x7f0b0021.
	 */
	public final static int RES_7F0B001C = 0x7f0b001c;
	public final static int RES_7F0B001A = 0x7f0b001a;
	public final static int RES_7F0B0013 = 0x7f0b0013;
	public final static int RES_7F0B0019 = 0x7f0b0019;
	public final static int RES_7F0B001B = 0x7f0b001b;
	public final static int RES_7F0B0017 = 0x7f0b0017;
	public final static int RES_7F0B0014 = 0x7f0b0014;
	public final static int RES_7F0B0018 = 0x7f0b0018;
	public final static int RES_7F0B001D = 0x7f0b001d;
	public final static int RES_7F0B0021 = 0x7f0b0021;
	public final static int RES_7F0B001F = 0x7f0b001f;
	public final static int RES_7F0B001E = 0x7f0b001e;
	public final static int RES_7F0B0020 = 0x7f0b0020;
	/**
	 * The next eighteen cover 0x7f0b0000 through 0x7f0b0011 in mixed order.
	 */
	public final static int RES_7F0B0001 = 0x7f0b0001;
	public final static int RES_7F0B0002 = 0x7f0b0002;
	public final static int RES_7F0B0003 = 0x7f0b0003;
	public final static int RES_7F0B0000 = 0x7f0b0000;
	public final static int RES_7F0B0008 = 0x7f0b0008;
	public final static int RES_7F0B0005 = 0x7f0b0005;
	public final static int RES_7F0B0004 = 0x7f0b0004;
	public final static int RES_7F0B0006 = 0x7f0b0006;
	public final static int RES_7F0B0007 = 0x7f0b0007;
	public final static int RES_7F0B0010 = 0x7f0b0010;
	public final static int RES_7F0B000D = 0x7f0b000d;
	public final static int RES_7F0B0011 = 0x7f0b0011;
	public final static int RES_7F0B000B = 0x7f0b000b;
	public final static int RES_7F0B000E = 0x7f0b000e;
	public final static int RES_7F0B000F = 0x7f0b000f;
	public final static int RES_7F0B000C = 0x7f0b000c;
	public final static int RES_7F0B000A = 0x7f0b000a;
	public final static int RES_7F0B0009 = 0x7f0b0009;
	/**
	 * The last three, 0x7f0b0016, 0x7f0b0015 and 0x7f0b0012, fill the remaining holes in the
	 * range.
	 */
	public final static int RES_7F0B0016 = 0x7f0b0016;
	public final static int RES_7F0B0015 = 0x7f0b0015;
	public final static int RES_7F0B0012 = 0x7f0b0012;

}
