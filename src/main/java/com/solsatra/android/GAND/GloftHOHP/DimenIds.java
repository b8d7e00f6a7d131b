/*
 * Four public int constants, 0x7f070000 to 0x7f070003, each named after its own hexadecimal value.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class DimenIds {

	public final static int RES_7F070002 = 0x7f070002;
	public final static int RES_7F070001 = 0x7f070001;
	public final static int RES_7F070000 = 0x7f070000;
	public final static int RES_7F070003 = 0x7f070003;

}
