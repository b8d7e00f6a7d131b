/*
 * Collects 48 compile-time int constants, each named by its value written in hex; together they
 * fill 0x7F090000 through 0x7F09002F with no gaps or repeats.
 */
package com.solsatra.android.GAND.GloftHOHP;

/**
 * Source order is not numeric, so new entries should be checked against the whole list for
 * clashes.
 */
public final class ResourceIds7F09 {
    /**
     * The name must match the value: 0x7F090000 is 2131296256, plus 5 gives 2131296261.
     */
    public static final int ID_7F090005 = 2131296261;
    public static final int ID_7F090007 = 2131296263;
    public static final int ID_7F090001 = 2131296257;
    public static final int ID_7F090008 = 2131296264;
    public static final int ID_7F090016 = 2131296278;
    public static final int ID_7F090017 = 2131296279;
    public static final int ID_7F090018 = 2131296280;
    public static final int ID_7F090019 = 2131296281;
    public static final int ID_7F09001A = 2131296282;
    public static final int ID_7F090022 = 2131296290;
    public static final int ID_7F09001D = 2131296285;
    public static final int ID_7F090023 = 2131296291;
    public static final int ID_7F09001F = 2131296287;
    public static final int ID_7F09001E = 2131296286;
    public static final int ID_7F090021 = 2131296289;
    public static final int ID_7F090024 = 2131296292;
    public static final int ID_7F090025 = 2131296293;
    public static final int ID_7F090020 = 2131296288;
    public static final int ID_7F090028 = 2131296296;
    public static final int ID_7F090029 = 2131296297;
    public static final int ID_7F09002A = 2131296298;
    public static final int ID_7F09002B = 2131296299;
    /**
     * This is the block's lowest value, hex suffix 00.
     */
    public static final int ID_7F090000 = 2131296256;
    public static final int ID_7F090027 = 2131296295;
    public static final int ID_7F09001B = 2131296283;
    public static final int ID_7F09001C = 2131296284;
    public static final int ID_7F090026 = 2131296294;
    public static final int ID_7F09002C = 2131296300;
    public static final int ID_7F09002D = 2131296301;
    public static final int ID_7F09002E = 2131296302;
    /**
     * This is the block's highest value: 2131296256 plus 0x2F, which is 47, gives 2131296303.
     */
    public static final int ID_7F09002F = 2131296303;
    public static final int ID_7F09000B = 2131296267;
    public static final int ID_7F090002 = 2131296258;
    public static final int ID_7F09000E = 2131296270;
    public static final int ID_7F09000D = 2131296269;
    public static final int ID_7F09000A = 2131296266;
    public static final int ID_7F09000C = 2131296268;
    public static final int ID_7F09000F = 2131296271;
    public static final int ID_7F090012 = 2131296274;
    public static final int ID_7F090010 = 2131296272;
    public static final int ID_7F090011 = 2131296273;
    public static final int ID_7F090003 = 2131296259;
    public static final int ID_7F090014 = 2131296276;
    public static final int ID_7F090015 = 2131296277;
    public static final int ID_7F090013 = 2131296275;
    public static final int ID_7F090004 = 2131296260;
    public static final int ID_7F090006 = 2131296262;
    /**
     * Because these are static final primitives, callers inline them at compile time, so a changed
     * value needs every user recompiled.
     */
    public static final int ID_7F090009 = 2131296265;
}
