/*
 * Holds one int constant whose decimal value equals hex 7F040000.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class LayoutResourceIds {
    public static final int ID_7F040000 = 2130968576;
}
