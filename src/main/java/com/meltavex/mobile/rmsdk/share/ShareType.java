/*
 * Holds three public static final int constants with the values 1, 8 and 10.
 */
package com.meltavex.mobile.rmsdk.share;

public class ShareType {
	public static final int TYPE_1 = 1;
	public static final int TYPE_8 = 8;

	public static final int TYPE_10 = 10;

}
