/*
 * Declares ten int ID constants covering 0x7F080000 through 0x7F080009 with no gap, each decimal
 * literal being the hex digits of its name, for example 2131230720 = 0x7F080000.
 */
package com.solsatra.android.GAND.GloftHOHP;

public final class DimenIds2 {
    public static final int DIMEN_7F080000 = 2131230720;
    public static final int DIMEN_7F080001 = 2131230721;
    public static final int DIMEN_7F080002 = 2131230722;
    public static final int DIMEN_7F080003 = 2131230723;
    /**
     * Declaration order is not numeric order: 0x06 comes before 0x04 and 0x05, and 0x08 and 0x09
     * come before 0x07.
     */
    public static final int DIMEN_7F080006 = 2131230726;
    public static final int DIMEN_7F080004 = 2131230724;
    public static final int DIMEN_7F080005 = 2131230725;
    public static final int DIMEN_7F080008 = 2131230728;
    public static final int DIMEN_7F080009 = 2131230729;
    public static final int DIMEN_7F080007 = 2131230727;
}
