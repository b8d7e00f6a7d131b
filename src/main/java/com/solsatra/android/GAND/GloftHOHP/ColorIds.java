/*
 * Declares four int ID constants whose values run without a gap from 0x7F050000 to 0x7F050003, one
 * per name.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class ColorIds {
    public static final int COLOR_7F050000 = 2131034112;
    public static final int COLOR_7F050001 = 2131034113;
    public static final int COLOR_7F050002 = 2131034114;
    public static final int COLOR_7F050003 = 2131034115;
}
